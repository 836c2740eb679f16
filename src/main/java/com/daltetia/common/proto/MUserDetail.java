/*
 * Wire protobuf message with sixteen optional String fields, tagged 1 to 16 in declaration order.
 * A message is made through the all-fields constructor, or by setting the public Builder fields
 * and calling build(). A Builder can also start from an existing message and take over its field
 * values. equals and hashCode walk the same sixteen fields in the same order, and the hash is
 * stored in the inherited hashCode field after its first computation.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MUserDetail extends Message {
    private static final long serialVersionUID = 1L;
    /**
     * None of these defaults is assigned to a field here: a message from the no-arg constructor or
     * an empty Builder holds null in every field, not the empty string.
     */
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_NATION = "";
    public static final String DEFAULT_HOUSEHOLD = "";
    public static final String DEFAULT_BIRTHDAY = "";
    public static final String DEFAULT_STARLOCAIT = "";
    public static final String DEFAULT_BODYLENGTH = "";
    public static final String DEFAULT_BODYSHAPE = "";
    public static final String DEFAULT_PROFESSION = "";
    public static final String DEFAULT_INCOMESECTION = "";
    public static final String DEFAULT_INCOME = "";
    public static final String DEFAULT_EDUCATION = "";
    public static final String DEFAULT_MARRIAGE = "";
    public static final String DEFAULT_CHILDRENS = "";
    public static final String DEFAULT_HOUSEANDCAR = "";
    public static final String DEFAULT_HOBBY = "";
    public static final String DEFAULT_INFO = "";

    /**
     * Each tag is the field's number in the encoded form; tags must stay unique and unchanged, or
     * bytes written earlier decode into the wrong field.
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String id;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String nation;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String household;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String birthday;
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String starlocait;
    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String bodylength;
    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public String bodyshape;
    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public String profession;
    @ProtoField(tag = 9, type = Message.Datatype.STRING)
    public String incomeSection;
    @ProtoField(tag = 10, type = Message.Datatype.STRING)
    public String income;
    @ProtoField(tag = 11, type = Message.Datatype.STRING)
    public String education;
    @ProtoField(tag = 12, type = Message.Datatype.STRING)
    public String marriage;
    @ProtoField(tag = 13, type = Message.Datatype.STRING)
    public String childrens;
    @ProtoField(tag = 14, type = Message.Datatype.STRING)
    public String houseandcar;
    @ProtoField(tag = 15, type = Message.Datatype.STRING)
    public String hobby;
    @ProtoField(tag = 16, type = Message.Datatype.STRING)
    public String info;

    /**
     * All sixteen parameters are String, so the compiler cannot catch two arguments passed in the
     * wrong order; the private Builder constructor relies on this exact order, which follows the
     * tag numbers.
     */
    public MUserDetail(String id, String nation, String household,
                       String birthday, String starlocait, String bodylength,
                       String bodyshape, String profession, String incomeSection,
                       String income, String education, String marriage,
                       String childrens, String houseandcar, String hobby, String info) {
        this.id = id;
        this.nation = nation;
        this.household = household;
        this.birthday = birthday;
        this.starlocait = starlocait;
        this.bodylength = bodylength;
        this.bodyshape = bodyshape;
        this.profession = profession;
        this.incomeSection = incomeSection;
        this.income = income;
        this.education = education;
        this.marriage = marriage;
        this.childrens = childrens;
        this.houseandcar = houseandcar;
        this.hobby = hobby;
        this.info = info;
    }

    /**
     * Leaves every field null; callers may then assign the public fields directly.
     */
    public MUserDetail() {
    }

    private MUserDetail(Builder builder) {

        // Delegates to the all-fields constructor first, since this(...) must be the first
        // statement, and only then passes the builder to setBuilder.
        this(builder.id, builder.nation, builder.household, builder.birthday,
                builder.starlocait, builder.bodylength, builder.bodyshape,
                builder.profession, builder.incomeSection, builder.income,
                builder.education, builder.marriage, builder.childrens,
                builder.houseandcar, builder.hobby, builder.info);
        setBuilder(builder);
    }

    /**
     * The class is final, so only MUserDetail instances pass the instanceof test, and null fails
     * it; fields are then compared pairwise with the inherited helper, and the && chain stops at
     * the first difference.
     */
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof MUserDetail))
            return false;
        MUserDetail mobj = (MUserDetail) obj;
        return equals(id, mobj.id) && equals(nation, mobj.nation)
                && equals(household, mobj.household)
                && equals(birthday, mobj.birthday)
                && equals(starlocait, mobj.starlocait)
                && equals(bodylength, mobj.bodylength)
                && equals(bodyshape, mobj.bodyshape)
                && equals(profession, mobj.profession)
                && equals(incomeSection, mobj.incomeSection)
                && equals(income, mobj.income) && equals(education, mobj.education)
                && equals(marriage, mobj.marriage) && equals(childrens, mobj.childrens)
                && equals(houseandcar, mobj.houseandcar) && equals(hobby, mobj.hobby)
                && equals(info, mobj.info);
    }

    public int hashCode() {
        // A stored 0 means not yet computed, so a message whose fields all hash to 0, such as one
        // with every field null, redoes the work on each call; a public field changed after the
        // first call leaves the stored hash stale.
        int ret = hashCode;
        if (ret == 0) {
            ret = id != null ? id.hashCode() : 0;
            // Each step multiplies the running value by 37 and adds the next field's hash, with
            // null adding 0; int overflow wraps silently, so the result can be negative.
            ret = ret * 37 + (nation != null ? nation.hashCode() : 0);
            ret = ret * 37 + (household != null ? household.hashCode() : 0);
            ret = ret * 37 + (birthday != null ? birthday.hashCode() : 0);
            ret = ret * 37 + (starlocait != null ? starlocait.hashCode() : 0);
            ret = ret * 37 + (bodylength != null ? bodylength.hashCode() : 0);
            ret = ret * 37 + (bodyshape != null ? bodyshape.hashCode() : 0);
            ret = ret * 37 + (profession != null ? profession.hashCode() : 0);
            ret = ret * 37 + (incomeSection != null ? incomeSection.hashCode() : 0);
            ret = ret * 37 + (income != null ? income.hashCode() : 0);
            ret = ret * 37 + (education != null ? education.hashCode() : 0);
            ret = ret * 37 + (marriage != null ? marriage.hashCode() : 0);
            ret = ret * 37 + (childrens != null ? childrens.hashCode() : 0);
            ret = ret * 37 + (houseandcar != null ? houseandcar.hashCode() : 0);
            ret = ret * 37 + (hobby != null ? hobby.hashCode() : 0);
            // Example: with only info set to "a", every earlier step leaves 0, and this step gives
            // 0*37 + 97 = 97.
            ret = ret * 37 + (info != null ? info.hashCode() : 0);
            hashCode = ret;
        }
        return ret;
    }

    /**
     * Mutable counterpart of MUserDetail with a one-to-one field match; callers assign the public
     * fields directly and then call build().
     */
    public static final class Builder extends Message.Builder<MUserDetail> {
        private static final long serialVersionUID = 1L;

        public String id;
        public String nation;
        public String household;
        public String birthday;
        public String starlocait;
        public String bodylength;
        public String bodyshape;
        public String profession;
        public String incomeSection;
        public String income;
        public String education;
        public String marriage;
        public String childrens;
        public String houseandcar;
        public String hobby;
        public String info;

        public Builder() {
        }

        public Builder(MUserDetail message) {
            // Java requires the super call first, so the null check comes after it; a null message
            // leaves every field null, as the no-arg Builder does.
            super(message);
            if (message == null) {
                return;
            }
            // Each value is taken over by reference, but Strings are immutable, so later changes
            // to the builder's fields do not reach the source message.
            this.id = message.id;
            this.nation = message.nation;
            this.household = message.household;
            this.birthday = message.birthday;
            this.starlocait = message.starlocait;
            this.bodylength = message.bodylength;
            this.bodyshape = message.bodyshape;
            this.profession = message.profession;
            this.incomeSection = message.incomeSection;
            this.income = message.income;
            this.education = message.education;
            this.marriage = message.marriage;
            this.childrens = message.childrens;
            this.houseandcar = message.houseandcar;
            this.hobby = message.hobby;
            this.info = message.info;
        }

        /**
         * No field is required or checked, so each unset Builder field comes through as null in
         * the message.
         */
        public MUserDetail build() {
            return new MUserDetail(this);
        }
    }

}
