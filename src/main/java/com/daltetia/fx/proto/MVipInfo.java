/*
 * Describes one priced entry together with five extra int32 settings, as a Wire protobuf message
 * with eleven fields on tags 1 to 11. The first six fields match MVip's names and tags, but the
 * class is separate, so its instanceof check makes an MVip never equal to an MVipInfo. Builder
 * collects values and build passes them through a private constructor to the public
 * eleven-argument one. The cached hashCode combines all eleven fields in tag order.
 */
package com.daltetia.fx.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MVipInfo extends Message {

	private static final long serialVersionUID = 1L;

	/**
	 * None of these defaults is written into a field. An unset field reads as null, and callers
	 * pick the default themselves.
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
	/**
	 * Tags 7 to 11 add the five extra int32 values after the six fields shared with MVip's layout.
	 */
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

	/**
	 * Parameter order follows tag order. Several neighbouring parameters are all Integer, so
	 * swapping two of them, such as ischat and viplogo, still compiles but stores the values in
	 * the wrong fields.
	 */
	public MVipInfo(String id, String title, String price, Integer type, Integer level, Integer month, Integer ischat, Integer viplogo, Integer nickred, Integer seelike, Integer dellike) {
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

	public MVipInfo() {
	}

	private MVipInfo(MVipInfo.Builder builder) {
		// The argument order here must match the constructor's eleven parameters exactly. A
		// mismatch between same-typed Integer arguments would not be caught by the compiler.
		this(builder.id, builder.title, builder.price, builder.type, builder.level, builder.month, builder.ischat, builder.viplogo, builder.nickred, builder.seelike, builder.dellike);
		setBuilder(builder);
	}

	public static final class Builder extends Message.Builder<MVipInfo> {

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

		public Builder(MVipInfo message) {
			super(message);
			// Exits after the super call when message is null, leaving all eleven builder fields
			// null.
			if (message == null) return;
			// Only references are copied. String and Integer cannot be changed, so the builder and
			// the message can share them.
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
		public MVipInfo build() {
			return new MVipInfo(this);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof MVipInfo)) return false;
		MVipInfo o = (MVipInfo) obj;
		// The && chain stops at the first differing field, in tag order.
		return equals(id, o.id) && equals(title, o.title) && equals(price, o.price) && equals(type, o.type) && equals(level, o.level) && equals(month, o.month) && equals(ischat, o.ischat) && equals(viplogo, o.viplogo) && equals(nickred, o.nickred) && equals(seelike, o.seelike) && equals(dellike, o.dellike);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// With eleven fields the id's hash is multiplied by 37 ten times, which overflows int and
		// wraps without error. Only the low-order tags keep small values: dellike 1 alone gives 1,
		// and seelike 1 alone gives 37.
		if (result == 0) {
			result = id != null ? id.hashCode() : 0;
			result = result * 37 + (title != null ? title.hashCode() : 0);
			result = result * 37 + (price != null ? price.hashCode() : 0);
			result = result * 37 + (type != null ? type.hashCode() : 0);
			result = result * 37 + (level != null ? level.hashCode() : 0);
			result = result * 37 + (month != null ? month.hashCode() : 0);
			result = result * 37 + (ischat != null ? ischat.hashCode() : 0);
			result = result * 37 + (viplogo != null ? viplogo.hashCode() : 0);
			result = result * 37 + (nickred != null ? nickred.hashCode() : 0);
			result = result * 37 + (seelike != null ? seelike.hashCode() : 0);
			result = result * 37 + (dellike != null ? dellike.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}
}
