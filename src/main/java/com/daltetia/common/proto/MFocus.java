/*
 * MFocus is a Wire protobuf message with four optional fields under tags 1 to 4: three strings and
 * one int32. Callers either pass the values to the public constructor or fill a Builder and call
 * build(). build() goes through the private constructor, so any unknown fields the builder held
 * are kept. equals compares the four fields null-safely, and hashCode folds them with factor 37
 * and caches the result in the field inherited from Message.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MFocus extends Message {
	public static final String DEFAULT_ID = "";
	public static final String DEFAULT_IMG = "";
	/**
	 * Fields are never set to these DEFAULT_ values; an unset field stays null, and readers must
	 * fall back to the constants themselves.
	 */
	public static final Integer DEFAULT_REDIRECTTYPE = 0;
	public static final String DEFAULT_REDIRECTCONTENT = "";
	private static final long serialVersionUID = 1L;
	@ProtoField(tag = 1, type = Datatype.STRING)
	public String id;
	@ProtoField(tag = 2, type = Datatype.STRING)
	public String img;
	@ProtoField(tag = 3, type = Datatype.INT32)
	public Integer redirectType;
	@ProtoField(tag = 4, type = Datatype.STRING)
	public String redirectContent;

	public MFocus() {

	}

	public MFocus(String id, String img, Integer redirectType,
			String redirectContent) {
		this.id = id;
		this.img = img;
		this.redirectType = redirectType;
		this.redirectContent = redirectContent;
	}

	private MFocus(Builder builder) {
		this(builder.id, builder.img, builder.redirectType,
				builder.redirectContent);
		// Java needs this(...) to come first, so the builder's unknown fields are attached
		// afterwards through setBuilder.
		setBuilder(builder);
	}

	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MFocus))
			return false;
		MFocus other = (MFocus) obj;
		return (equals(id, other.id) && equals(img, other.img)
				&& equals(redirectType, other.redirectType) && equals(
					redirectContent, other.redirectContent));
	}

	public int hashCode() {
		int hashcode = this.hashCode;
		// Zero means not yet computed, so if every field is null the sum is 0 and is recomputed on
		// each call. With only redirectType = 1 set, the steps give 0, 0, 0*37+1 = 1, then 1*37+0
		// = 37.
		if (hashcode == 0) {
			hashcode = (this.id != null ? this.id.hashCode() : 0);
			hashcode = hashcode * 37
					+ (this.img != null ? this.img.hashCode() : 0);
			hashcode = hashcode * 37
					+ (this.redirectType != null ? this.redirectType.hashCode()
							: 0);
			hashcode = hashcode
					* 37
					+ (this.redirectContent != null ? this.redirectContent
							.hashCode() : 0);
			this.hashCode = hashcode;
		}
		return hashcode;
	}

	public static final class Builder extends Message.Builder<MFocus> {
		private static final long serialVersionUID = 1L;
		public String id;
		public String img;
		public Integer redirectType;
		public String redirectContent;

		public Builder() {
		}

		/**
		 * A null message leaves every field null, as from the empty constructor.
		 */
		public Builder(MFocus message) {
			super(message);
			if (message == null)
				return;
			this.id = message.id;
			this.img = message.img;
			this.redirectType = message.redirectType;
			this.redirectContent = message.redirectContent;
		}

		public MFocus build() {
			return new MFocus(this);
		}
	}
}
