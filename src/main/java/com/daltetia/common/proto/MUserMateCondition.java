/*
 * Wire protobuf message with seven optional String fields, tagged 1 to 7 in declaration order. It
 * is made through the all-fields constructor, or by filling a Builder and calling build(), which
 * routes through the private constructor so setBuilder runs after the fields are set. equals and
 * hashCode cover the same seven fields in the same order, and the computed hash is stored in the
 * inherited hashCode field.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MUserMateCondition extends Message {
    private static final long serialVersionUID = 1L;
    /**
     * These defaults are not assigned to any field here, so a field left unset holds null rather
     * than the empty string.
     */
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_AGESECTION = "";
    public static final String DEFAULT_HEIGHTSECTION = "";
    public static final String DEFAULT_EDUCATION = "";
    public static final String DEFAULT_INCOME = "";
    public static final String DEFAULT_HOUSEANDCAR = "";
    public static final String DEFAULT_INFO = "";
    /**
     * Tags fix each field's number in the encoded form; renumbering one breaks decoding of bytes
     * written before the change.
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String id;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String ageSection;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String heightSection;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String education;
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String income;
    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String houseandcar;
    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public String info;

    /**
     * Every parameter is a String, so swapped arguments still compile; the private Builder
     * constructor depends on this exact order.
     */
    public MUserMateCondition(String id, String ageSection, String heightSection,
                              String education, String income, String houseandcar,
                              String info) {
        this.id = id;
        this.ageSection = ageSection;
        this.heightSection = heightSection;
        this.education = education;
        this.income = income;
        this.houseandcar = houseandcar;
        this.info = info;
    }

    public MUserMateCondition() {
    }

    /**
     * this(...) has to be the first statement, which is why setBuilder runs only after all seven
     * fields are assigned.
     */
    private MUserMateCondition(Builder builder) {
        this(builder.id, builder.ageSection, builder.heightSection,
                builder.education, builder.income, builder.houseandcar,
                builder.info);
        setBuilder(builder);
    }

    /**
     * Because the class is final, instanceof admits only MUserMateCondition and rejects null; the
     * field checks short-circuit at the first unequal pair.
     */
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof MUserMateCondition))
            return false;
        MUserMateCondition mobj = (MUserMateCondition) obj;
        return equals(id, mobj.id) && equals(ageSection, mobj.ageSection)
                && equals(heightSection, mobj.heightSection)
                && equals(education, mobj.education)
                && equals(income, mobj.income)
                && equals(houseandcar, mobj.houseandcar)
                && equals(info, mobj.info);
    }

    /**
     * 0 in the stored hashCode field means not yet computed, so an all-null message, whose hash is
     * 0, is recomputed on each call; fields changed after the first call leave the stored hash
     * stale.
     */
    public int hashCode() {
        int ret = hashCode;
        if (ret == 0) {
            ret = id != null ? id.hashCode() : 0;
            ret = ret * 37 + (ageSection != null ? ageSection.hashCode() : 0);
            ret = ret * 37 + (heightSection != null ? heightSection.hashCode() : 0);
            ret = ret * 37 + (education != null ? education.hashCode() : 0);
            ret = ret * 37 + (income != null ? income.hashCode() : 0);
            ret = ret * 37 + (houseandcar != null ? houseandcar.hashCode() : 0);
            // Example: with only info set to "a", all earlier steps leave 0 and this step gives
            // 0*37 + 97 = 97.
            ret = ret * 37 + (info != null ? info.hashCode() : 0);
            hashCode = ret;
        }
        return ret;
    }

    public static final class Builder extends Message.Builder<MUserMateCondition> {
        private static final long serialVersionUID = 1L;
        public String id;
        public String ageSection;
        public String heightSection;
        public String education;
        public String income;
        public String houseandcar;
        public String info;

        public Builder() {
        }

        /**
         * Java requires the super call first; a null message then returns early and leaves every
         * field null.
         */
        public Builder(MUserMateCondition message) {
            super(message);

            if (message == null) {
                return;
            }
            this.id = message.id;
            this.ageSection = message.ageSection;
            this.heightSection = message.heightSection;
            this.education = message.education;
            this.income = message.income;
            this.houseandcar = message.houseandcar;
            this.info = message.info;
        }

        /**
         * No field is required, so unset Builder fields become null in the built message.
         */
        public MUserMateCondition build() {
            return new MUserMateCondition(this);
        }
    }

}
