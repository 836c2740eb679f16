/*
 * Wire protobuf message with seven scalar fields, one nested MVipInfoExt message and a repeated
 * list of MTimeCircleList entries. It is made either through the public constructors or by setting
 * the public Builder fields and calling build(). build() goes through the private constructor, so
 * setBuilder runs after the fields are assigned. equals and hashCode cover all nine fields, and
 * the hash is kept in the inherited hashCode field so later calls can skip the work.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MUserCircle extends Message {
    private static final long serialVersionUID = 1L;
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_NICKNAME = "";
    public static final String DEFAULT_HEADIMG = "";
    public static final Integer DEFAULT_SEX = 0;
    public static final Integer DEFAULT_ISREALNAME = 0;
    public static final String DEFAULT_BGIMG = "";
    /**
     * Made by the same call that initializes the timelist field, so a message from the no-arg
     * constructor starts with a value equal to this default.
     */
    public static final List<MTimeCircleList> DEFAULT_TIMELIST = immutableCopyOf(null);
    public static final Integer DEFAULT_LISTSIZE = 0;
    /**
     * Tag numbers identify fields in the encoded form; changing or reusing one makes previously
     * encoded bytes decode into the wrong field.
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String id;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String nickName;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String headImg;
    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public Integer sex;
    /**
     * Unlike the scalar fields, no type attribute is given, so the annotation's default type
     * applies to this nested message.
     */
    @ProtoField(tag = 5)
    public MVipInfoExt vip;
    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public Integer isRealName;
    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public String bgimg;
    /**
     * messageType names the element class, which the generic List type does not carry at runtime
     * because of erasure.
     */
    @ProtoField(tag = 8, label = Message.Label.REPEATED, messageType = MTimeCircleList.class)
    public List<MTimeCircleList> timelist = immutableCopyOf(null);
    @ProtoField(tag = 9, type = Message.Datatype.INT32)
    public Integer listSize;

    public MUserCircle() {
    }

    public MUserCircle(String id, String nickName, String headImg, Integer sex, MVipInfoExt vip,
                       Integer isRealName, String bgimg, List<MTimeCircleList> timelist, Integer listSize) {
        this.id = id;
        this.nickName = nickName;
        this.headImg = headImg;
        this.sex = sex;
        this.vip = vip;
        this.isRealName = isRealName;
        this.bgimg = bgimg;
        // Only the list goes through immutableCopyOf; every other argument, including the vip
        // message, is stored by reference as given.
        this.timelist = immutableCopyOf(timelist);
        this.listSize = listSize;
    }

    private MUserCircle(Builder builder) {

      // this(...) must be the first statement, so setBuilder can only follow it; the arguments
      // must stay in the constructor's parameter order.
      this(builder.id, builder.nickName, builder.headImg,
          builder.sex, builder.vip, builder.isRealName, builder.bgimg, builder.timelist, builder.listSize);
      setBuilder(builder);
    }

    /**
     * The class is final, so the instanceof check accepts only MUserCircle instances and rejects
     * null; fields are then compared pairwise with the inherited two-argument equals, and the &&
     * chain stops at the first mismatch.
     */
    public boolean equals(Object obj) {
        if(obj == this)
            return true;
        if(!(obj instanceof MUserCircle))
            return false;
        MUserCircle mobj = (MUserCircle)obj;
        return equals(id, mobj.id)
                &&equals(nickName, mobj.nickName)
                &&equals(headImg, mobj.headImg)
                &&equals(sex, mobj.sex)
                &&equals(vip, mobj.vip)
                &&equals(isRealName, mobj.isRealName)
                &&equals(bgimg, mobj.bgimg)
                &&equals(timelist, mobj.timelist)
                &&equals(listSize, mobj.listSize);
    }

    public int hashCode() {
        // A stored 0 means not yet computed, so a message whose fields hash to 0 is recomputed on
        // every call, and changing a public field after the first call leaves the stored hash as
        // it was.
        int ret = hashCode;
        if(ret == 0){
            ret = id != null?id.hashCode():0;
            ret = ret * 37 + (nickName != null?nickName.hashCode():0);
            ret = ret * 37 + (headImg != null?headImg.hashCode():0);
            ret = ret * 37 + (sex != null?sex.hashCode():0);
            ret = ret * 37 + (vip != null?vip.hashCode():0);
            ret = ret * 37 + (isRealName != null?isRealName.hashCode():0);
            ret = ret * 37 + (bgimg != null?bgimg.hashCode():0);
            // A null list adds 1 where other null fields add 0; for example, with every field
            // null, ret is 0 up to bgimg, then 1 here, then 1*37 + 0 = 37 after listSize.
            ret = ret * 37 + (timelist != null?timelist.hashCode():1);
            ret = ret * 37 + (listSize != null?listSize.hashCode():0);
            hashCode = ret;
        }
        return ret;
    }

    public static final class Builder extends Message.Builder<MUserCircle>
      {
        private static final long serialVersionUID = 1L;

        public String id;
        public String nickName;
        public String headImg;
        public Integer sex;
        public MVipInfoExt vip;
        public Integer isRealName;
        public String bgimg;
        public List<MTimeCircleList> timelist;
        public Integer listSize;

        public Builder() {
        }

        /**
         * Java requires super(message) first, so the null check follows it; with a null message
         * every Builder field stays null.
         */
        public Builder(MUserCircle message) {
            super(message);

            if (message == null) {
                return;
            }
            this.id = message.id;
            this.nickName = message.nickName;
            this.headImg = message.headImg;
            this.sex = message.sex;
            this.vip = message.vip;
            this.isRealName = message.isRealName;
            this.bgimg = message.bgimg;
            // Only the list goes through copyOf; the other fields, including vip, refer to the
            // same objects as the source message.
            this.timelist = copyOf(message.timelist);
            this.listSize = message.listSize;
        }

        /**
         * Nothing is required or validated here, so unset Builder fields come through as null.
         */
        public MUserCircle build() {
            return new MUserCircle(this);
        }
    }

}
