/*
 * Pairs a repeated list of MCreditLog entries (tag 1) with an integer total (tag 2) in one Wire
 * protobuf message; Builder fields feed the private constructor, which delegates to the public one
 * and then calls setBuilder.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MCreditLogList extends Message {

    public static final List<MCreditLog> DEFAULT_LOG = immutableCopyOf(null);
    public static final Integer DEFAULT_TOTAL = 0;
    private static final long serialVersionUID = 1L;
    @ProtoField(label = Message.Label.REPEATED, messageType = MCreditLog.class, tag = 1)
    public List<MCreditLog> log = immutableCopyOf(null);
    @ProtoField(type = Message.Datatype.INT32, tag = 2)
    public Integer   total;

    public MCreditLogList() {
    }

    /**
     * Only log goes through immutableCopyOf; total is stored as given and is not derived from the
     * list, so the two values can disagree.
     */
    public MCreditLogList(List<MCreditLog> log, Integer total) {
        this.log = immutableCopyOf(log);
        this.total = total;
    }

    private MCreditLogList(Builder builder) {
        this(builder.log, builder.total);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MCreditLogList)) return false;
        MCreditLogList o = (MCreditLogList)obj;
        return equals(log, o.log) && equals(total, o.total);
    }

    @Override
    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            // The list term is 1 when log is null, matching an empty list's hash; for example a
            // null log with total 3 gives 1*37+3 = 40.
            hashCode = (log!=null?log.hashCode():1);
            hashCode = hashCode * 37 + (total!=null?total.hashCode():0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static final class Builder extends Message.Builder<MCreditLogList> {

        public List<MCreditLog> log;
        public Integer   total;
        private static final long serialVersionUID = 1L;

        public Builder() {
        }

        /**
         * With a null message both fields stay null; otherwise log goes through copyOf and total
         * is taken as the same reference.
         */
        public Builder(MCreditLogList message) {
            super(message);
            if (message == null) return;
            this.log = copyOf(message.log);
            this.total = message.total;
        }

        @Override
        public MCreditLogList build() {
            return new MCreditLogList(this);
        }
    }
}
