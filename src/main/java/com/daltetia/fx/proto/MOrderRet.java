/*
 * Wire protobuf message with four optional fields under tags 1 to 4: id, token and price as
 * strings, and code as an INT32. Builder.build hands its fields to the private constructor. That
 * constructor forwards them in id, token, price, code order to the public constructor and then
 * calls setBuilder. equals and hashCode both use all four fields, and the hash is cached in the
 * inherited hashCode field.
 */
package com.daltetia.fx.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MOrderRet extends Message
{

    private static final long serialVersionUID = 1L;

    public static final String DEFAULT_ID = "";

    @ProtoField(tag = 1, type = Datatype.STRING)
    public String id;

    public static final String DEFAULT_TOKEN = "";

    @ProtoField(tag = 2, type = Datatype.STRING)
    public String token;

    public static final String DEFAULT_PRICE = "";

    @ProtoField(tag = 3, type = Datatype.STRING)
    public String price;

    /**
     * The constructors do not assign this default, so code stays null unless it is set explicitly
     * or copied from a builder.
     */
    public static final Integer DEFAULT_CODE = 0;

    @ProtoField(tag = 4, type = Datatype.INT32)
    public Integer code;

    public MOrderRet(String id, String token, String price, Integer code)
    {
        this.id = id;
        this.token = token;
        this.price = price;
        this.code = code;
    }

    public MOrderRet()
    {
    }

    private MOrderRet(Builder builder)
    {
        this(builder.id, builder.token, builder.price, builder.code);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        else if (!(obj instanceof MOrderRet))
        {
            return false;
        }
        MOrderRet o = (MOrderRet) obj;
        return equals(id, o.id) && equals(token, o.token) && equals(price, o.price) && equals(code, o.code);
    }

    @Override
    public int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            // Worked case: with only code = 5 set, the steps give 0, 0, 0 and then 0*37+5 = 5. If
            // every field is null the result is 0, which the cache reads as not computed, so the
            // hash is recomputed on each call.
            result = id != null ? id.hashCode() : 0;
            result = result * 37 + (token != null ? token.hashCode() : 0);
            result = result * 37 + (price != null ? price.hashCode() : 0);
            result = result * 37 + (code != null ? code.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MOrderRet>
    {

        private static final long serialVersionUID = 1L;

        public String id;

        public String token;

        public String price;

        public Integer code;

        public Builder()
        {
        }

        public Builder(MOrderRet message)
        {
            super(message);
            if (message == null)
            {
                return;
            }
            id = message.id;
            token = message.token;
            price = message.price;
            code = message.code;
        }

        @Override
        public MOrderRet build()
        {
            return new MOrderRet(this);
        }
    }

}
