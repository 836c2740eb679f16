/*
 * Groups MCity messages into one repeated field under tag 1 so a list of cities is sent as a
 * single Wire protobuf message, with Builder feeding a private constructor that then calls
 * setBuilder.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MCityList extends Message {

    public static final List<MCity> DEFAULT_LIST = immutableCopyOf(null);
    private static final long serialVersionUID = 1L;
    @ProtoField(label = Message.Label.REPEATED, messageType = MCity.class, tag = 1)
    public List<MCity>   list = immutableCopyOf(null);

    public MCityList() {
    }

    public MCityList(List<MCity> list) {
        // The given list goes through immutableCopyOf before being stored in the field.
        this.list = immutableCopyOf(list);
    }

    private MCityList(Builder builder) {
        this(builder.list);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MCityList)) return false;
        MCityList o = (MCityList)obj;
        return equals(list, o.list);
    }

    @Override
    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            // A null list hashes to 1, and an empty list also hashes to 1 under the List contract,
            // so the two cases collide here.
            hashCode = (list!=null?list.hashCode():1);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static final class Builder extends Message.Builder<MCityList> {

        public List<MCity>   list;
        private static final long serialVersionUID = 1L;

        public Builder() {
        }

        /**
         * A null message leaves list null; otherwise the message's list is taken through copyOf.
         */
        public Builder(MCityList message) {
            super(message);
            if (message == null) return;
            this.list = copyOf(message.list);
        }

        @Override
        public MCityList build() {
            return new MCityList(this);
        }
    }
}
