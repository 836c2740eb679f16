/*
 * A Wire protobuf message with eleven optional fields on tags 1 to 11: id, title and price as
 * strings, and eight int32 values from type through dellike. Values come in through the public
 * fields, the eleven-argument constructor or the Builder. The Builder copies every field from an
 * existing message, and build() passes them back through the private constructor in the same
 * order. equals and hashCode walk all eleven fields in tag order, and the hash is cached in the
 * inherited hashCode field.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MVipInfoExt extends Message {

	private static final long serialVersionUID = 1L;

	/**
	 * These defaults are empty strings and 0. The constructors here do not apply them, so a field
	 * that is never set stays null in the object.
	 */
	public static final String DEFAULT_ID = "";
	public static final String DEFAULT_TITLE = "";
	public static final String DEFAULT_PRICE = "";
	public static final Integer DEFAULT_TYPE = 0;
	public static final Integer DEFAULT_LEVEL = 0;
	public static final Integer DEFAULT_MONTH = 0;
	public static final Integer DEFAULT_ISCHAT = 0;
	public static final Integer DEFAULT_VIPLOGO = 0;
	public static final Integer DEFAULT_NICKRED = 0;
	public static final Integer DEFAULT_SEELIKE = 0;
	public static final Integer DEFAULT_DELLIKE = 0;

	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public String id;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public String title;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public String price;

	@ProtoField(tag = 4, type = Message.Datatype.INT32)
	public Integer type;

	@ProtoField(tag = 5, type = Message.Datatype.INT32)
	public Integer level;

	@ProtoField(tag = 6, type = Message.Datatype.INT32)
	public Integer month;

	@ProtoField(tag = 7, type = Message.Datatype.INT32)
	public Integer ischat;

	@ProtoField(tag = 8, type = Message.Datatype.INT32)
	public Integer viplogo;

	@ProtoField(tag = 9, type = Message.Datatype.INT32)
	public Integer nickred;

	@ProtoField(tag = 10, type = Message.Datatype.INT32)
	public Integer seelike;

	@ProtoField(tag = 11, type = Message.Datatype.INT32)
	public Integer dellike;

	public MVipInfoExt(String id, String title, String price, Integer type,
			Integer level, Integer month, Integer ischat, Integer viplogo,
			Integer nickred, Integer seelike, Integer dellike) {
		super();
		this.id = id;
		this.title = title;
		this.price = price;
		this.type = type;
		this.level = level;
		this.month = month;
		this.ischat = ischat;
		this.viplogo = viplogo;
		this.nickred = nickred;
		this.seelike = seelike;
		this.dellike = dellike;
	}

	public MVipInfoExt() {
		super();
	}

	private MVipInfoExt(Builder builder) {
		// The arguments must follow the public constructor's parameter order exactly. Swapping two
		// Integer arguments would still compile but would store values under the wrong tags.
		this(builder.id, builder.title, builder.price, builder.type,
				builder.level, builder.month, builder.ischat, builder.viplogo,
				builder.nickred, builder.seelike, builder.dellike);
		setBuilder(builder);
	}

	public static final class Builder extends Message.Builder<MVipInfoExt> {

		private static final long serialVersionUID = 1L;

		public String id;
		public String title;
		public String price;
		public Integer type;
		public Integer level;
		public Integer month;
		public Integer ischat;
		public Integer viplogo;
		public Integer nickred;
		public Integer seelike;
		public Integer dellike;

		public Builder() {
		}

		/**
		 * A null message leaves every field null. Otherwise each field is copied by reference,
		 * which is harmless because String and Integer are immutable.
		 */
		public Builder(MVipInfoExt message) {
			super(message);
			if (message == null)
				return;
			this.id = message.id;
			this.title = message.title;
			this.price = message.price;
			this.type = message.type;
			this.level = message.level;
			this.month = message.month;
			this.ischat = message.ischat;
			this.viplogo = message.viplogo;
			this.nickred = message.nickred;
			this.seelike = message.seelike;
			this.dellike = message.dellike;
		}

		@Override
		public MVipInfoExt build() {
			return new MVipInfoExt(this);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MVipInfoExt))
			return false;
		MVipInfoExt o = (MVipInfoExt) obj;
		// Checks stop at the first field that differs. Two fields that are both null count as
		// equal.
		return equals(id, o.id) && equals(title, o.title)
				&& equals(price, o.price) && equals(type, o.type)
				&& equals(level, o.level) && equals(month, o.month)
				&& equals(ischat, o.ischat) && equals(viplogo, o.viplogo)
				&& equals(nickred, o.nickred) && equals(seelike, o.seelike)
				&& equals(dellike, o.dellike);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// The hash is a base-37 polynomial in tag order, where null counts as 0. For example,
		// dellike = 1 with every other field null gives 1, while dellike = 0 gives 0, and a 0 is
		// recomputed on every call instead of being cached. Once a nonzero value is cached, later
		// writes to the public fields do not change it.
		return result == 0 ? (hashCode = (((((((((((id != null ? id.hashCode() : 0) * 37
				+ (title != null ? title.hashCode() : 0)) * 37
				+ (price != null ? price.hashCode() : 0)) * 37
				+ (type != null ? type.hashCode() : 0)) * 37
				+ (level != null ? level.hashCode() : 0)) * 37
				+ (month != null ? month.hashCode() : 0)) * 37
				+ (ischat != null ? ischat.hashCode() : 0)) * 37
				+ (viplogo != null ? viplogo.hashCode() : 0)) * 37
				+ (nickred != null ? nickred.hashCode() : 0)) * 37
				+ (seelike != null ? seelike.hashCode() : 0)) * 37
				+ (dellike != null ? dellike.hashCode() : 0)))
				: result;
	}
}
