/*
 * Describes one comment as a Wire protobuf message: author strings, a nested MVipInfoExt value,
 * isRealName and type integers, and targetName, targetId and circleid strings under tags 1 to 11.
 * Callers either pass all eleven values positionally or fill a Builder, whose build() feeds the
 * private constructor that delegates to the public one and then calls setBuilder. equals and
 * hashCode both walk the eleven fields in tag order, with the hash cached in the inherited
 * hashCode field.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MComment extends Message {

    /**
     * Empty-string and 0 defaults for each field; the constructors never read them, so an omitted
     * value stays null.
     */
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_NICKNAME = "";
    public static final String DEFAULT_HEADIMG = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_TIME = "";
    public static final Integer DEFAULT_ISREALNAME = 0;
    public static final Integer DEFAULT_TYPE = 0;
    public static final String DEFAULT_TARGETNAME = "";
    public static final String DEFAULT_TARGETID = "";
    public static final String DEFAULT_CIRCLEID = "";
    private static final long serialVersionUID = 1L;
    @ProtoField(type = Message.Datatype.STRING, tag = 1)
    public String    id;
    @ProtoField(type = Message.Datatype.STRING, tag = 2)
    public String    nickName;
    @ProtoField(type = Message.Datatype.STRING, tag = 3)
    public String    headImg;
    @ProtoField(type = Message.Datatype.STRING, tag = 4)
    public String    title;
    @ProtoField(type = Message.Datatype.STRING, tag = 5)
    public String    time;
    /**
     * Tag 6 declares no datatype because vip is a nested MVipInfoExt message; it sits between time
     * and isRealName, and the constructor parameters keep that order.
     */
    @ProtoField(tag = 6)
    public MVipInfoExt  vip;
    @ProtoField(type = Message.Datatype.INT32, tag = 7)
    public Integer   isRealName;
    @ProtoField(type = Message.Datatype.INT32, tag = 8)
    public Integer   type;
    @ProtoField(type = Message.Datatype.STRING, tag = 9)
    public String    targetName;
    @ProtoField(type = Message.Datatype.STRING, tag = 10)
    public String    targetId;
    @ProtoField(type = Message.Datatype.STRING, tag = 11)
    public String    circleid;

    /**
     * Parameter order is tag order, so vip comes sixth, after time, and it has no DEFAULT_
     * constant. Ten of the eleven parameters are String or Integer, so a misordered call still
     * compiles.
     */
    public MComment(String id, String nickName, String headImg, String title, String time, MVipInfoExt vip, Integer isRealName, Integer type, String targetName, String targetId, String circleid) {
        this.id = id;
        this.nickName = nickName;
        this.headImg = headImg;
        this.title = title;
        this.time = time;
        this.vip = vip;
        this.isRealName = isRealName;
        this.type = type;
        this.targetName = targetName;
        this.targetId = targetId;
        this.circleid = circleid;
    }

    public MComment() {
    }

    private MComment(Builder builder) {
        this(builder.id, builder.nickName, builder.headImg, builder.title, builder.time, builder.vip, builder.isRealName, builder.type, builder.targetName, builder.targetId, builder.circleid);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MComment)) return false;
        MComment o = (MComment)obj;
        // Returns false at the first differing field, checked in tag order.
        return equals(id, o.id) && equals(nickName, o.nickName) && equals(headImg, o.headImg) && equals(title, o.title) && equals(time, o.time) && equals(vip, o.vip) && equals(isRealName, o.isRealName) && equals(type, o.type) && equals(targetName, o.targetName) && equals(targetId, o.targetId) && equals(circleid, o.circleid);
    }

    @Override
    public int hashCode() {
        // Cached once nonzero; a comment that hashes to 0 is recomputed every time, and changing a
        // public field afterward leaves the cached value untouched.
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            // With only type set to 2 and the rest null, the value stays 0 through isRealName,
            // becomes 2 at type, then 74 at targetName, 2738 at targetId and 101306 at circleid.
            hashCode = (id!=null?id.hashCode():0);
            hashCode = hashCode * 37 + (nickName!=null?nickName.hashCode():0);
            hashCode = hashCode * 37 + (headImg!=null?headImg.hashCode():0);
            hashCode = hashCode * 37 + (title!=null?title.hashCode():0);
            hashCode = hashCode * 37 + (time!=null?time.hashCode():0);
            hashCode = hashCode * 37 + (vip!=null?vip.hashCode():0);
            hashCode = hashCode * 37 + (isRealName!=null?isRealName.hashCode():0);
            hashCode = hashCode * 37 + (type!=null?type.hashCode():0);
            hashCode = hashCode * 37 + (targetName!=null?targetName.hashCode():0);
            hashCode = hashCode * 37 + (targetId!=null?targetId.hashCode():0);
            hashCode = hashCode * 37 + (circleid!=null?circleid.hashCode():0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static final class Builder extends Message.Builder<MComment> {

        public String    id;
        public String    nickName;
        public String    headImg;
        public String    title;
        public String    time;
        public MVipInfoExt  vip;
        public Integer   isRealName;
        public Integer   type;
        public String    targetName;
        public String    targetId;
        public String    circleid;
        private static final long serialVersionUID = 1L;

        public Builder() {
        }

        /**
         * super(message) runs before the null check; with a null message every builder field stays
         * null, otherwise vip is shared by reference with the source message.
         */
        public Builder(MComment message) {
            super(message);
            if (message == null) return;
            this.id = message.id;
            this.nickName = message.nickName;
            this.headImg = message.headImg;
            this.title = message.title;
            this.time = message.time;
            this.vip = message.vip;
            this.isRealName = message.isRealName;
            this.type = message.type;
            this.targetName = message.targetName;
            this.targetId = message.targetId;
            this.circleid = message.circleid;
        }

        @Override
        public MComment build() {
            return new MComment(this);
        }
    }
}
