/*
 * MMyRecognizeInfo is a Wire protobuf message with five string fields and one int32 state, under
 * tags 1 to 6. It is filled either by the six-argument constructor or by setting a Builder's
 * fields and calling build(). build() keeps any unknown fields the builder held. equals and
 * hashCode cover all six fields, and the hash is cached in the inherited field once it is
 * computed.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MMyRecognizeInfo extends Message {
	public static final String DEFAULT_ID = "";
	public static final String DEFAULT_REALNAME = "";
	public static final String DEFAULT_IDCARD = "";
	public static final String DEFAULT_CARDZ = "";
	public static final String DEFAULT_CARDF = "";
	/**
	 * state starts as null, not DEFAULT_STATE. equals treats null and 0 as different, while both
	 * add 0 to hashCode.
	 */
	public static final Integer DEFAULT_STATE = 0;
	private static final long serialVersionUID = 1L;
	@ProtoField(tag = 1, type = Datatype.STRING)
	public String id;
	@ProtoField(tag = 2, type = Datatype.STRING)
	public String realname;
	@ProtoField(tag = 3, type = Datatype.STRING)
	public String idcard;
	@ProtoField(tag = 4, type = Datatype.STRING)
	public String cardZ;
	@ProtoField(tag = 5, type = Datatype.STRING)
	public String cardF;
	@ProtoField(tag = 6, type = Datatype.INT32)
	public Integer state;

	public MMyRecognizeInfo() {

	}

	public MMyRecognizeInfo(String id, String realname, String idcard,
			String cardZ, String cardF, Integer state) {
		this.id = id;
		this.realname = realname;
		this.idcard = idcard;
		this.cardZ = cardZ;
		this.cardF = cardF;
		this.state = state;
	}

	/**
	 * The field constructor runs first, then setBuilder attaches the builder's unknown fields.
	 */
	private MMyRecognizeInfo(Builder builder) {
		this(builder.id, builder.realname, builder.idcard, builder.cardZ,
				builder.cardF, builder.state);
		setBuilder(builder);
	}

	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MMyRecognizeInfo))
			return false;
		MMyRecognizeInfo other = (MMyRecognizeInfo) obj;
		return (equals(id, other.id) && equals(realname, other.realname)
				&& equals(idcard, other.idcard) && equals(cardZ, other.cardZ)
				&& equals(cardF, other.cardF) && equals(state, other.state));
	}

	public int hashCode() {
		int hashcode = this.hashCode;
		// Fields are folded in declaration order, multiplying by 37 at each step. With only state
		// = 2 set, every earlier step gives 0 and the result is 0*37+2 = 2.
		if (hashcode == 0) {
			hashcode = (this.id != null ? this.id.hashCode() : 0);
			hashcode = hashcode * 37
					+ (this.realname != null ? this.realname.hashCode() : 0);
			hashcode = hashcode * 37
					+ (this.idcard != null ? this.idcard.hashCode() : 0);
			hashcode = hashcode * 37
					+ (this.cardZ != null ? this.cardZ.hashCode() : 0);
			hashcode = hashcode * 37
					+ (this.cardF != null ? this.cardF.hashCode() : 0);
			hashcode = hashcode * 37
					+ (this.state != null ? this.state.hashCode() : 0);
			this.hashCode = hashcode;
		}
		return hashcode;
	}

	public static final class Builder extends Message.Builder<MMyRecognizeInfo> {
		private static final long serialVersionUID = 1L;
		public String id;
		public String realname;
		public String idcard;
		public String cardZ;
		public String cardF;
		public Integer state;

		public Builder() {
		}

		/**
		 * Copies the six fields and the unknown fields of an existing message; with null, every
		 * field stays null.
		 */
		public Builder(MMyRecognizeInfo message) {
			super(message);
			if (message == null)
				return;
			this.id = message.id;
			this.realname = message.realname;
			this.idcard = message.idcard;
			this.cardZ = message.cardZ;
			this.cardF = message.cardF;
			this.state = message.state;
		}

		/**
		 * No field is checked, so a builder with nothing set yields a message whose fields are all
		 * null.
		 */
		public MMyRecognizeInfo build() {
			return new MMyRecognizeInfo(this);
		}
	}
}
