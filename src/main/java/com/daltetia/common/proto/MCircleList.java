/*
 * Wraps a single repeated field of MCircle messages so a whole list of circles travels as one Wire
 * protobuf message; Builder.build() hands its list to a private constructor that reuses the public
 * one and then calls setBuilder.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MCircleList extends Message {

    public static final List<MCircle> DEFAULT_LIST = immutableCopyOf(null);
    private static final long serialVersionUID = 1L;
    @ProtoField(label = Message.Label.REPEATED, messageType = MCircle.class, tag = 1)
    public List<MCircle> list = immutableCopyOf(null);

    public MCircleList() {
    }

    public MCircleList(List<MCircle> list) {
        // The argument passes through immutableCopyOf, whereas the no-argument constructor keeps
        // the field initializer's immutableCopyOf(null).
        this.list = immutableCopyOf(list);
    }

    private MCircleList(Builder builder) {
        this(builder.list);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MCircleList)) return false;
        MCircleList o = (MCircleList)obj;
        return equals(list, o.list);
    }

    @Override
    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            // A null list contributes 1, the same value the List contract gives an empty list, so
            // null and empty lists hash alike; the result is cached and recomputed only while it
            // is 0.
            hashCode = (list!=null?list.hashCode():1);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static final class Builder extends Message.Builder<MCircleList> {

        public List<MCircle> list;
        private static final long serialVersionUID = 1L;

        public Builder() {
        }

        public Builder(MCircleList message) {
            super(message);
            if (message == null) return;
            this.list = copyOf(message.list);
        }

        @Override
        public MCircleList build() {
            return new MCircleList(this);
        }
    }
}
