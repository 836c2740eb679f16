/*
 * Describes a user as a Wire protobuf message made of string fields, Integer fields, three nested
 * messages (vip, condition, detail) and two repeated MUserPhoto lists on tags 1 to 17. The
 * 17-argument constructor, the no-arg constructor and the Builder's build all fill these fields,
 * and build does so by forwarding the Builder's public fields to the private constructor. equals
 * and hashCode cover all seventeen fields in declaration order, and the hash is cached in the
 * hashCode field inherited from Message.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MUser extends Message {

    /**
     * The Integer defaults are autoboxed zeros, and DEFAULT_PHOTOS and DEFAULT_CIRCLELIST come
     * from the same immutableCopyOf(null) call the no-arg constructor uses, so a fresh MUser's
     * lists equal them.
     */
    public static final Integer DEFAULT_SEX = 0;
    public static final Integer DEFAULT_CREDIT = 0;
    public static final Integer DEFAULT_ISREALNAME = 0;
    public static final Integer DEFAULT_CREDITCNT = 0;
    public static final List<MUserPhoto> DEFAULT_PHOTOS = immutableCopyOf(null);
    
    public static final List<MUserPhoto> DEFAULT_CIRCLELIST = immutableCopyOf(null);
    public static final Integer DEFAULT_ISLIKE = 0;
    
    public static final Integer DEFAULT_AGE = 0;
    
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_NICKNAME = "";
    public static final String DEFAULT_HEADIMG = "";
    
    public static final String DEFAULT_MONEY = "";
    public static final String DEFAULT_BGIMG = "";
    public static final String DEFAULT_PHONE = "";
    private static final long serialVersionUID = 1L;
    
    
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String id;
    
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String nickName;
    
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String headImg;
    
    /**
     * INT32 fields are boxed Integers, so an unset value is null rather than 0, and unboxing it
     * without a check throws a NullPointerException.
     */
    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public Integer sex;

    /**
     * The annotation gives only a tag, so the declared class MVipInfoExt names the nested message
     * type; condition and detail follow the same pattern.
     */
    @ProtoField(tag = 5)
    public MVipInfoExt vip;

    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public Integer credit;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public String money;

    @ProtoField(tag = 8, type = Message.Datatype.INT32)
    public Integer isRealName;

    @ProtoField(tag = 9, type = Message.Datatype.INT32)
    public Integer creditCnt;
    
    @ProtoField(tag = 10)
    public MUserMateCondition condition;
    
    @ProtoField(tag = 11)
    public MUserDetail detail;

    /**
     * messageType is required because the List's generic element type is erased at runtime;
     * circleList on tag 14 uses the same element class.
     */
    @ProtoField(label = Message.Label.REPEATED, messageType = MUserPhoto.class, tag = 12)
    public List<MUserPhoto> photos;
    
    @ProtoField(tag = 13, type = Message.Datatype.STRING)
    public String bgImg;
    
    @ProtoField(label = Message.Label.REPEATED, messageType = MUserPhoto.class, tag = 14)
    public List<MUserPhoto> circleList;
    
    @ProtoField(tag = 15, type = Message.Datatype.INT32)
    public Integer islike;
    
    @ProtoField(tag = 16, type = Message.Datatype.STRING)
    public String phone;
    
    @ProtoField(tag = 17, type = Message.Datatype.INT32)
    public Integer age;

    /**
     * Seventeen positional arguments, several of which share a type: swapping photos and
     * circleList, or any two Strings or Integers, still compiles and stores values under the wrong
     * tags.
     */
    public MUser(String id, String nickName, String headImg, Integer sex, MVipInfoExt vip, Integer credit, String money, Integer isRealName, Integer creditCnt, MUserMateCondition condition, MUserDetail detail, List<MUserPhoto> photos, String bgImg, List<MUserPhoto> circleList, Integer islike, String phone, Integer age) {
        this.id = id;
        this.nickName = nickName;
        this.headImg = headImg;
        this.sex = sex;
        this.vip = vip;
        this.credit = credit;
        this.money = money;
        this.isRealName = isRealName;
        this.creditCnt = creditCnt;
        this.condition = condition;
        this.detail = detail;
        this.photos = immutableCopyOf(photos);
        this.bgImg = bgImg;
        this.circleList = immutableCopyOf(circleList);
        this.islike = islike;
        this.phone = phone;
        this.age = age;
    }

    /**
     * Only the two lists get a value here; every other field, including the Integer ones, starts
     * as null.
     */
    public MUser() {
        this.photos = immutableCopyOf(null);
        this.circleList = immutableCopyOf(null);
    }

    private MUser(Builder builder) {
        // The argument order must match the public constructor exactly, because only position ties
        // each builder field to its parameter.
        this(builder.id, builder.nickName, builder.headImg, builder.sex, builder.vip, builder.credit, builder.money, builder.isRealName, builder.creditCnt, builder.condition, builder.detail, builder.photos, builder.bgImg, builder.circleList, builder.islike, builder.phone, builder.age);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MUser)) return false;
        MUser o = (MUser) other;
        // Nested messages are compared through their own equals, and the chain stops at the first
        // differing field.
        return equals(id, o.id) && equals(nickName, o.nickName) && equals(headImg, o.headImg) && equals(sex, o.sex) && equals(vip, o.vip) && equals(credit, o.credit) && equals(money, o.money) && equals(isRealName, o.isRealName) && equals(creditCnt, o.creditCnt) && equals(condition, o.condition) && equals(detail, o.detail) && equals(photos, o.photos) && equals(bgImg, o.bgImg) && equals(circleList, o.circleList) && equals(islike, o.islike) && equals(phone, o.phone) && equals(age, o.age);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Recomputes only while the cached value is 0, so a hash that truly comes out as 0 is
        // rebuilt on every call, and edits to the public fields after the first call are not
        // reflected.
        if (result == 0) {

            result = id != null ? id.hashCode() : 0;
            result = result * 37 + (nickName != null ? nickName.hashCode() : 0);
            result = result * 37 + (headImg != null ? headImg.hashCode() : 0);
            result = result * 37 + (sex != null ? sex.hashCode() : 0);
            result = result * 37 + (vip != null ? vip.hashCode() : 0);
            result = result * 37 + (credit != null ? credit.hashCode() : 0);
            result = result * 37 + (money != null ? money.hashCode() : 0);
            result = result * 37 + (isRealName != null ? isRealName.hashCode() : 0);
            result = result * 37 + (creditCnt != null ? creditCnt.hashCode() : 0);
            result = result * 37 + (condition != null ? condition.hashCode() : 0);
            result = result * 37 + (detail != null ? detail.hashCode() : 0);
            // Null lists add 1 while null scalars and messages add 0, and an Integer adds its own
            // value. With only age = 30 set and both lists empty, the result stays 0 until photos
            // gives 1, then bgImg gives 37, circleList 37 * 37 + 1 = 1370, islike 50690, phone
            // 1875530, and age 1875530 * 37 + 30 = 69394640.
            result = result * 37 + (photos != null ? photos.hashCode() : 1);
            result = result * 37 + (bgImg != null ? bgImg.hashCode() : 0);
            result = result * 37 + (circleList != null ? circleList.hashCode() : 1);
            result = result * 37 + (islike != null ? islike.hashCode() : 0);
            result = result * 37 + (phone != null ? phone.hashCode() : 0);
            result = result * 37 + (age != null ? age.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MUser> {

        public String id;
        public String nickName;
        public String headImg;
        public Integer sex;
        public MVipInfoExt vip;
        public Integer credit;
        public String money;
        public Integer isRealName;
        public Integer creditCnt;
        public MUserMateCondition condition;
        public MUserDetail detail;
        public List<MUserPhoto> photos;
        public String bgImg;
        public List<MUserPhoto> circleList;
        public Integer islike;
        public String phone;
        public Integer age;

        private static final long serialVersionUID = 1L;

        public Builder() {

        }

        /**
         * super(message) runs before the null check, so a null message reaches the base Builder as
         * well and every field stays null.
         */
        public Builder(MUser message) {
            super(message);
            if (message == null)
                return;
            id = message.id;
            nickName = message.nickName;
            headImg = message.headImg;
            sex = message.sex;
            // Nested messages are shared with the source, while the photos and circleList lists
            // are copied. Changes made inside vip, condition or detail therefore show up in both.
            vip = message.vip;
            credit = message.credit;
            money = message.money;
            isRealName = message.isRealName;
            creditCnt = message.creditCnt;
            condition = message.condition;
            detail = message.detail;
            photos = copyOf(message.photos);
            bgImg = message.bgImg;
            circleList = copyOf(message.circleList);
            islike = message.islike;
            phone = message.phone;
            age = message.age;
            
            
        }


        @Override
        public MUser build() {
            return new MUser(this);
        }
    }
}
