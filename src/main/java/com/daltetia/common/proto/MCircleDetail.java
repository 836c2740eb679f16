/*
 * Holds one circle entry as a Wire protobuf message: profile strings, a nested vip value, title,
 * imgs, type, time and isPrize values, and repeated MPrize and MComment lists. Values come in
 * through the fifteen-argument constructor or through Builder, whose build() hands every field to
 * a private constructor that reuses the public one and then calls setBuilder. equals and hashCode
 * both cover all fifteen fields, and the hash is cached in the inherited hashCode field, so fields
 * should be set before the first hash is taken.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MCircleDetail extends Message {

    /**
     * Strings default to the empty string and integers to 0, but none of the constructors here
     * read these constants, so a field left unset stays null rather than taking its default.
     */
    public static final String DEFAULT_USERID = "";
    public static final String DEFAULT_VIDEOID = "";
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_NICKNAME = "";
    public static final String DEFAULT_HEADIMG = "";
    public static final Integer DEFAULT_SEX = 0;
    public static final Integer DEFAULT_ISREALNAME = 0;
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_IMGS = "";
    public static final Integer DEFAULT_TYPE = 0;
    public static final String DEFAULT_TIME = "";
    public static final Integer DEFAULT_ISPRIZE = 0;
    public static final List<MPrize> DEFAULT_PRIZELIST = immutableCopyOf(null);
    public static final List<MComment> DEFAULT_COMMENTLIST = immutableCopyOf(null);
    private static final long serialVersionUID = 1L;
    /**
     * Tags 1 to 15 identify each field in the protobuf encoding and follow declaration order;
     * changing a tag breaks decoding of data written with the old one.
     */
    @ProtoField(type = Message.Datatype.STRING, tag = 1)
    public String    id;
    @ProtoField(type = Message.Datatype.STRING, tag = 2)
    public String    nickName;
    @ProtoField(type = Message.Datatype.STRING, tag = 3)
    public String    headImg;
    @ProtoField(type = Message.Datatype.INT32, tag = 4)
    public Integer   sex;
    @ProtoField(tag = 5)
    public MVipInfoExt  vip;
    @ProtoField(type = Message.Datatype.INT32, tag = 6)
    public Integer   isRealName;
    @ProtoField(type = Message.Datatype.STRING, tag = 7)
    public String    title;
    @ProtoField(type = Message.Datatype.STRING, tag = 8)
    public String    imgs;
    @ProtoField(type = Message.Datatype.INT32, tag = 9)
    public Integer   type;
    @ProtoField(type = Message.Datatype.STRING, tag = 10)
    public String    time;
    @ProtoField(type = Message.Datatype.INT32, tag = 11)
    public Integer   isPrize;
    /**
     * Both repeated lists start from immutableCopyOf(null); the no-argument constructor keeps that
     * value, while the full constructor replaces it with immutableCopyOf of its arguments.
     */
    @ProtoField(label = Message.Label.REPEATED, messageType = MPrize.class, tag = 12)
    public List<MPrize>  prizeList = immutableCopyOf(null);
    @ProtoField(label = Message.Label.REPEATED, messageType = MComment.class, tag = 13)
    public List<MComment>        commentList = immutableCopyOf(null);
    @ProtoField(type = Message.Datatype.STRING, tag = 14)
    public String    videoid;
    @ProtoField(type = Message.Datatype.STRING, tag = 15)
    public String    userid;

    /**
     * Arguments follow tag order, so videoid and userid come last even though their defaults are
     * listed first; most parameters share the String or Integer type, so swapping two still
     * compiles and silently mislabels data.
     */
    public MCircleDetail(String id, String nickName, String headImg, Integer sex, MVipInfoExt vip, Integer isRealName, String title, String imgs, Integer type, String time, Integer isPrize, List<MPrize> prizeList, List<MComment> commentList, String videoid, String userid) {
        this.id = id;
        this.nickName = nickName;
        this.headImg = headImg;
        this.sex = sex;
        this.vip = vip;
        this.isRealName = isRealName;
        this.title = title;
        this.imgs = imgs;
        this.type = type;
        this.time = time;
        this.isPrize = isPrize;
        // Only the two lists pass through immutableCopyOf; every other argument, vip included, is
        // stored as the given reference.
        this.prizeList = immutableCopyOf(prizeList);
        this.commentList = immutableCopyOf(commentList);
        this.videoid = videoid;
        this.userid = userid;
    }

    public MCircleDetail() {
    }

    /**
     * Java requires the this(...) call to come first, so setBuilder runs only after all fields are
     * assigned.
     */
    private MCircleDetail(Builder builder) {
        this(builder.id, builder.nickName, builder.headImg, builder.sex, builder.vip, builder.isRealName, builder.title, builder.imgs, builder.type, builder.time, builder.isPrize, builder.prizeList, builder.commentList, builder.videoid, builder.userid);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MCircleDetail)) return false;
        MCircleDetail o = (MCircleDetail)obj;
        // Fields are compared in tag order and && stops at the first mismatch, so the two messages
        // must agree on all fifteen values, lists included.
        return equals(id, o.id) && equals(nickName, o.nickName) && equals(headImg, o.headImg) && equals(sex, o.sex) && equals(vip, o.vip) && equals(isRealName, o.isRealName) && equals(title, o.title) && equals(imgs, o.imgs) && equals(type, o.type) && equals(time, o.time) && equals(isPrize, o.isPrize) && equals(prizeList, o.prizeList) && equals(commentList, o.commentList) && equals(videoid, o.videoid) && equals(userid, o.userid);
    }

    @Override
    public int hashCode() {
        // A cached 0 means not yet computed, so a message whose hash is 0 recomputes on every
        // call, and nothing here clears the cache when a public field is changed later.
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            hashCode = (id!=null?id.hashCode():0);
            hashCode = hashCode * 37 + (nickName!=null?nickName.hashCode():0);
            hashCode = hashCode * 37 + (headImg!=null?headImg.hashCode():0);
            hashCode = hashCode * 37 + (sex!=null?sex.hashCode():0);
            hashCode = hashCode * 37 + (vip!=null?vip.hashCode():0);
            hashCode = hashCode * 37 + (isRealName!=null?isRealName.hashCode():0);
            hashCode = hashCode * 37 + (title!=null?title.hashCode():0);
            hashCode = hashCode * 37 + (imgs!=null?imgs.hashCode():0);
            hashCode = hashCode * 37 + (type!=null?type.hashCode():0);
            hashCode = hashCode * 37 + (time!=null?time.hashCode():0);
            hashCode = hashCode * 37 + (isPrize!=null?isPrize.hashCode():0);
            // Null lists add 1 and null scalars 0: with every field null the value stays 0 through
            // isPrize, becomes 1 at prizeList, 38 at commentList, 1406 at videoid and 52022 at
            // userid; overflow wraps in int arithmetic.
            hashCode = hashCode * 37 + (prizeList!=null?prizeList.hashCode():1);
            hashCode = hashCode * 37 + (commentList!=null?commentList.hashCode():1);
            hashCode = hashCode * 37 + (videoid!=null?videoid.hashCode():0);
            hashCode = hashCode * 37 + (userid!=null?userid.hashCode():0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static final class Builder extends Message.Builder<MCircleDetail> {

        public String    id;
        public String    nickName;
        public String    headImg;
        public Integer   sex;
        public MVipInfoExt  vip;
        public Integer   isRealName;
        public String    title;
        public String    imgs;
        public Integer   type;
        public String    time;
        public Integer   isPrize;
        public List<MPrize>  prizeList;
        public List<MComment>        commentList;
        public String    videoid;
        public String    userid;
        private static final long serialVersionUID = 1L;

        public Builder() {
        }

        /**
         * super(message) runs before the null check; with a null message every field stays null,
         * otherwise lists go through copyOf and vip is shared with the source message.
         */
        public Builder(MCircleDetail message) {
            super(message);
            if (message == null) return;
            this.id = message.id;
            this.nickName = message.nickName;
            this.headImg = message.headImg;
            this.sex = message.sex;
            this.vip = message.vip;
            this.isRealName = message.isRealName;
            this.title = message.title;
            this.imgs = message.imgs;
            this.type = message.type;
            this.time = message.time;
            this.isPrize = message.isPrize;
            this.prizeList = copyOf(message.prizeList);
            this.commentList = copyOf(message.commentList);
            this.videoid = message.videoid;
            this.userid = message.userid;
        }

        @Override
        public MCircleDetail build() {
            return new MCircleDetail(this);
        }
    }
}
