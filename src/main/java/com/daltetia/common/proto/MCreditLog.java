/*
 * Records one credit entry as a Wire protobuf message with id, title, content and time strings and
 * credit, total and type integers under tags 1 to 7. The Builder copies these seven fields from an
 * existing entry or collects them one by one, and build() routes them through the private
 * constructor into the public one before calling setBuilder; equals and a cached hashCode cover
 * all seven fields.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MCreditLog extends Message {

    /**
     * Defaults are the empty string for text fields and 0 for integers; the constructors leave
     * unset fields null instead of applying these.
     */
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_CONTENT = "";
    public static final Integer DEFAULT_CREDIT = 0;
    public static final String DEFAULT_TIME = "";
    public static final Integer DEFAULT_TOTAL = 0;
    public static final Integer DEFAULT_TYPE = 0;
    private static final long serialVersionUID = 1L;
    @ProtoField(type = Message.Datatype.STRING, tag = 1)
    public String    id;
    @ProtoField(type = Message.Datatype.STRING, tag = 2)
    public String    title;
    @ProtoField(type = Message.Datatype.STRING, tag = 3)
    public String    content;
    @ProtoField(type = Message.Datatype.INT32, tag = 4)
    public Integer   credit;
    @ProtoField(type = Message.Datatype.STRING, tag = 5)
    public String    time;
    @ProtoField(type = Message.Datatype.INT32, tag = 6)
    public Integer   total;
    @ProtoField(type = Message.Datatype.INT32, tag = 7)
    public Integer   type;

    /**
     * Parameters follow tag order; credit, total and type are all Integer, so swapping any two
     * still compiles.
     */
    public MCreditLog(String id, String title, String content, Integer credit, String time, Integer total, Integer type) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.credit = credit;
        this.time = time;
        this.total = total;
        this.type = type;
    }

    public MCreditLog() {
    }

    private MCreditLog(Builder builder) {
        this(builder.id, builder.title, builder.content, builder.credit, builder.time, builder.total, builder.type);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MCreditLog)) return false;
        MCreditLog o = (MCreditLog)obj;
        return equals(id, o.id) && equals(title, o.title) && equals(content, o.content) && equals(credit, o.credit) && equals(time, o.time) && equals(total, o.total) && equals(type, o.type);
    }

    @Override
    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            // With credit 5, total 10 and the rest null: 0 through content, then 5 at credit, 185
            // at time, 6855 at total and 253635 at type.
            hashCode = (id!=null?id.hashCode():0);
            hashCode = hashCode * 37 + (title!=null?title.hashCode():0);
            hashCode = hashCode * 37 + (content!=null?content.hashCode():0);
            hashCode = hashCode * 37 + (credit!=null?credit.hashCode():0);
            hashCode = hashCode * 37 + (time!=null?time.hashCode():0);
            hashCode = hashCode * 37 + (total!=null?total.hashCode():0);
            hashCode = hashCode * 37 + (type!=null?type.hashCode():0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static final class Builder extends Message.Builder<MCreditLog> {

        public String    id;
        public String    title;
        public String    content;
        public Integer   credit;
        public String    time;
        public Integer   total;
        public Integer   type;
        private static final long serialVersionUID = 1L;

        public Builder() {
        }

        /**
         * A null message leaves every field null; otherwise all seven values are taken by
         * reference.
         */
        public Builder(MCreditLog message) {
            super(message);
            if (message == null) return;
            this.id = message.id;
            this.title = message.title;
            this.content = message.content;
            this.credit = message.credit;
            this.time = message.time;
            this.total = message.total;
            this.type = message.type;
        }

        @Override
        public MCreditLog build() {
            return new MCreditLog(this);
        }
    }
}
