/*
 * Carries one city as a Wire protobuf message with a code string, a name string and an integer hot
 * value under tags 1 to 3; Builder collects the same three fields and build() passes them to a
 * private constructor that calls setBuilder afterwards.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MCity extends Message {

    /**
     * Defaults are the empty string and 0, but no constructor here applies them, so unset fields
     * stay null.
     */
    public static final String DEFAULT_CODE = "";
    public static final String DEFAULT_NAME = "";
    public static final Integer DEFAULT_HOT = 0;
    private static final long serialVersionUID = 1L;
    @ProtoField(type = Message.Datatype.STRING, tag = 1)
    public String    code;
    @ProtoField(type = Message.Datatype.STRING, tag = 2)
    public String    name;
    @ProtoField(type = Message.Datatype.INT32, tag = 3)
    public Integer   hot;

    public MCity(String code, String name, Integer hot) {
        this.code = code;
        this.name = name;
        this.hot = hot;
    }

    public MCity() {
    }

    private MCity(Builder builder) {
        this(builder.code, builder.name, builder.hot);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MCity)) return false;
        MCity o = (MCity)obj;
        return equals(code, o.code) && equals(name, o.name) && equals(hot, o.hot);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field: with code and name null and hot 1 it
        // runs 0, 0, then 0*37+1 = 1 and is stored, while an all-null city hashes to 0 and is
        // recomputed on each call.
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            hashCode = (code!=null?code.hashCode():0);
            hashCode = hashCode * 37 + (name!=null?name.hashCode():0);
            hashCode = hashCode * 37 + (hot!=null?hot.hashCode():0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static final class Builder extends Message.Builder<MCity> {

        public String    code;
        public String    name;
        public Integer   hot;
        private static final long serialVersionUID = 1L;

        public Builder() {
        }

        /**
         * A null message leaves all three builder fields null; otherwise each value is taken as
         * the same reference.
         */
        public Builder(MCity message) {
            super(message);
            if (message == null) return;
            this.code = message.code;
            this.name = message.name;
            this.hot = message.hot;
        }

        @Override
        public MCity build() {
            return new MCity(this);
        }
    }
}
