/*
 * Wire protobuf message with twenty optional fields: eleven Strings, eight Integers and one nested
 * MVipInfoExt message, tagged 1 to 20 in declaration order. A message is made through the
 * all-fields constructor, or by setting the public Builder fields and calling build(), which goes
 * through the private constructor so setBuilder runs after the fields are assigned. A Builder can
 * be seeded from an existing message. equals and hashCode walk all twenty fields in tag order, and
 * the hash is stored in the inherited hashCode field once computed.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MUserMini extends Message {

    private static final long serialVersionUID = 1L;
    /**
     * None of these defaults is assigned to a field here, so a message from the no-arg constructor
     * or an empty Builder holds null, not 0 or the empty string, in each field.
     */
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_NICKNAME = "";
    public static final String DEFAULT_HEADIMG = "";
    public static final Integer DEFAULT_SEX = Integer.valueOf(0);
    public static final Integer DEFAULT_CREDIT = Integer.valueOf(0);
    /**
     * DEFAULT_DISTANCE is declared before DEFAULT_MONEY, but the fields, constructor parameters,
     * equals, hashCode and Builder copy all follow tag order, where money (7) comes before
     * distance (9).
     */
    public static final String DEFAULT_DISTANCE = "";
    public static final String DEFAULT_MONEY = "";
    public static final Integer DEFAULT_ISREALNAME = Integer.valueOf(0);
    public static final Integer DEFAULT_AGE = Integer.valueOf(0);
    public static final Integer DEFAULT_IMGCNT = Integer.valueOf(0);
    public static final Integer DEFAULT_EXISTMOVIE = Integer.valueOf(0);
    public static final Integer DEFAULT_ISLIKE = Integer.valueOf(0);
    public static final Integer DEFAULT_INDEXTYPE = Integer.valueOf(0);
    public static final String DEFAULT_INDEXFILEID = "";
    public static final String DEFAULT_INDEXIMGID = "";
    public static final String DEFAULT_PROFESSION = "";
    public static final String DEFAULT_HOBBY = "";
    public static final String DEFAULT_SHAREURL = "";
    public static final String DEFAULT_HOUSEHOLD = "";
    /**
     * Tags give each field's number in the encoded form; they must stay unique and unchanged, or
     * bytes written earlier decode into the wrong field.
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
    public Integer credit;
    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public String money;
    @ProtoField(tag = 8, type = Message.Datatype.INT32)
    public Integer isRealName;
    @ProtoField(tag = 9, type = Message.Datatype.STRING)
    public String distance;
    @ProtoField(tag = 10, type = Message.Datatype.INT32)
    public Integer age;
    @ProtoField(tag = 11, type = Message.Datatype.INT32)
    public Integer imgCnt;
    @ProtoField(tag = 12, type = Message.Datatype.INT32)
    public Integer existMovie;
    @ProtoField(tag = 13, type = Message.Datatype.INT32)
    public Integer islike;
    @ProtoField(tag = 14, type = Message.Datatype.INT32)
    public Integer indexType;
    @ProtoField(tag = 15, type = Message.Datatype.STRING)
    public String indexFileId;
    @ProtoField(tag = 16, type = Message.Datatype.STRING)
    public String indexImgId;
    @ProtoField(tag = 17, type = Message.Datatype.STRING)
    public String profession;
    @ProtoField(tag = 18, type = Message.Datatype.STRING)
    public String hobby;
    @ProtoField(tag = 19, type = Message.Datatype.STRING)
    public String shareUrl;
    @ProtoField(tag = 20, type = Message.Datatype.STRING)
    public String household;

    /**
     * Parameters follow tag order 1 to 20, and many neighbouring parameters share a type, such as
     * money and isRealName against distance and age, so a reordered call can still compile. The
     * private Builder constructor depends on this exact order.
     */
    public MUserMini(String id, String nickName, String headImg, Integer sex,
                     MVipInfoExt vip, Integer credit, String money, Integer isRealName,
                     String distance, Integer age, Integer imgCnt, Integer existMovie,
                     Integer islike, Integer indexType, String indexFileId,
                     String indexImgId, String profession, String hobby,
                     String shareUrl, String household) {
        this.id = id;
        this.nickName = nickName;
        this.headImg = headImg;
        this.sex = sex;
        this.vip = vip;
        this.credit = credit;
        this.money = money;
        this.isRealName = isRealName;
        this.distance = distance;
        this.age = age;
        this.imgCnt = imgCnt;
        this.existMovie = existMovie;
        this.islike = islike;
        this.indexType = indexType;
        this.indexFileId = indexFileId;
        this.indexImgId = indexImgId;
        this.profession = profession;
        this.hobby = hobby;
        this.shareUrl = shareUrl;
        this.household = household;
    }

    /**
     * Leaves every field null; callers may assign the public fields afterwards.
     */
    public MUserMini() {
    }

    private MUserMini(Builder builder) {

        // Delegation must be the first statement, so setBuilder can only run after all twenty
        // fields are assigned.
        this(builder.id, builder.nickName, builder.headImg, builder.sex,
                builder.vip, builder.credit, builder.money, builder.isRealName,
                builder.distance, builder.age, builder.imgCnt, builder.existMovie,
                builder.islike, builder.indexType, builder.indexFileId,
                builder.indexImgId, builder.profession, builder.hobby,
                builder.shareUrl, builder.household);
        setBuilder(builder);
    }

    /**
     * The class is final, so instanceof admits only MUserMini and rejects null; fields are then
     * compared pairwise with the inherited helper, stopping at the first unequal pair.
     */
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof MUserMini))
            return false;
        MUserMini mobj = (MUserMini) obj;
        return equals(id, mobj.id) && equals(nickName, mobj.nickName)
                && equals(headImg, mobj.headImg) && equals(sex, mobj.sex)
                && equals(vip, mobj.vip) && equals(credit, mobj.credit)
                && equals(money, mobj.money)
                && equals(isRealName, mobj.isRealName)
                && equals(distance, mobj.distance) && equals(age, mobj.age)
                && equals(imgCnt, mobj.imgCnt)
                && equals(existMovie, mobj.existMovie)
                && equals(islike, mobj.islike) && equals(indexType, mobj.indexType)
                && equals(indexFileId, mobj.indexFileId)
                && equals(indexImgId, mobj.indexImgId)
                && equals(profession, mobj.profession) && equals(hobby, mobj.hobby)
                && equals(shareUrl, mobj.shareUrl)
                && equals(household, mobj.household);
    }

    public int hashCode() {
        // A stored 0 means not yet computed, so a message whose fields all hash to 0 is recomputed
        // on every call, and a public field changed after the first call leaves the stored hash
        // stale.
        int ret = hashCode;
        if (ret == 0) {
            ret = id != null ? id.hashCode() : 0;
            ret = ret * 37 + (nickName != null ? nickName.hashCode() : 0);
            ret = ret * 37 + (headImg != null ? headImg.hashCode() : 0);
            // Integer.hashCode is the int value itself, so sex = 1 adds exactly 1 at this step.
            ret = ret * 37 + (sex != null ? sex.hashCode() : 0);
            ret = ret * 37 + (vip != null ? vip.hashCode() : 0);
            ret = ret * 37 + (credit != null ? credit.hashCode() : 0);
            ret = ret * 37 + (money != null ? money.hashCode() : 0);
            ret = ret * 37 + (isRealName != null ? isRealName.hashCode() : 0);
            ret = ret * 37 + (distance != null ? distance.hashCode() : 0);
            ret = ret * 37 + (age != null ? age.hashCode() : 0);
            ret = ret * 37 + (imgCnt != null ? imgCnt.hashCode() : 0);
            ret = ret * 37 + (existMovie != null ? existMovie.hashCode() : 0);
            ret = ret * 37 + (islike != null ? islike.hashCode() : 0);
            ret = ret * 37 + (indexType != null ? indexType.hashCode() : 0);
            ret = ret * 37 + (indexFileId != null ? indexFileId.hashCode() : 0);
            ret = ret * 37 + (indexImgId != null ? indexImgId.hashCode() : 0);
            ret = ret * 37 + (profession != null ? profession.hashCode() : 0);
            ret = ret * 37 + (hobby != null ? hobby.hashCode() : 0);
            ret = ret * 37 + (shareUrl != null ? shareUrl.hashCode() : 0);
            // Example: with only household set to "b", every earlier step leaves 0 and the result
            // is 0*37 + 98 = 98; with only id set, its hash is multiplied by 37 nineteen times and
            // wraps around the int range.
            ret = ret * 37 + (household != null ? household.hashCode() : 0);
            hashCode = ret;
        }
        return ret;
    }

    /**
     * Mutable counterpart of MUserMini with a one-to-one field match; callers assign the public
     * fields and then call build().
     */
    public static final class Builder extends Message.Builder<MUserMini> {
        private static final long serialVersionUID = 1L;

        public String id;
        public String nickName;
        public String headImg;
        public Integer sex;
        public MVipInfoExt vip;
        public Integer credit;
        public String money;
        public Integer isRealName;
        public String distance;
        public Integer age;
        public Integer imgCnt;
        public Integer existMovie;
        public Integer islike;
        public Integer indexType;
        public String indexFileId;
        public String indexImgId;
        public String profession;
        public String hobby;
        public String shareUrl;
        public String household;

        public Builder() {
        }

        public Builder(MUserMini message) {
            // Java requires the super call first; a null message then returns early, leaving every
            // field null as the no-arg Builder does.
            super(message);
            if (message == null) {
                return;
            }
            this.id = message.id;
            this.nickName = message.nickName;
            this.headImg = message.headImg;
            this.sex = message.sex;
            // The nested vip message is taken over by reference, so the builder and the source
            // message refer to the same MVipInfoExt object.
            this.vip = message.vip;
            this.credit = message.credit;
            this.money = message.money;
            this.isRealName = message.isRealName;
            this.distance = message.distance;
            this.age = message.age;
            this.imgCnt = message.imgCnt;
            this.existMovie = message.existMovie;
            this.islike = message.islike;
            this.indexType = message.indexType;
            this.indexFileId = message.indexFileId;
            this.indexImgId = message.indexImgId;
            this.profession = message.profession;
            this.hobby = message.hobby;
            this.shareUrl = message.shareUrl;
            this.household = message.household;
        }

        /**
         * No field is required or validated, so each unset Builder field comes through as null.
         */
        public MUserMini build() {
            return new MUserMini(this);
        }
    }
}
