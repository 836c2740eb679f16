/*
 * Carries one priced entry as a Wire protobuf message: id, title and price as strings, plus type,
 * level and month as int32, on tags 1 to 6. Builder gathers the fields and build hands them to a
 * private constructor that also passes the builder to the base class. equals and a cached hashCode
 * cover all six fields, so two instances with matching fields are interchangeable as map keys.
 */
package com.daltetia.fx.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MVip extends Message {

	private static final long serialVersionUID = 1L;

	/**
	 * The fields start as null, not as these defaults. Code that needs a value for an absent field
	 * must fall back to them itself.
	 */
	public static final String DEFAULT_ID = "";
	public static final String DEFAULT_TITLE = "";
	public static final String DEFAULT_PRICE = "";
	public static final Integer DEFAULT_TYPE = 0;
	public static final Integer DEFAULT_LEVEL = 0;
	public static final Integer DEFAULT_MONTH = 0;

	/**
	 * Each tag number fixes the field's position in the encoded bytes. It must stay the same for
	 * data written earlier to decode.
	 */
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

	public MVip(String id, String title, String price, Integer type, Integer level, Integer month) {
		this.id = id;
		this.title = title;
		this.price = price;
		this.type = type;
		this.level = level;
		this.month = month;
	}

	public MVip() {
	}

	private MVip(MVip.Builder builder) {
		this(builder.id, builder.title, builder.price, builder.type, builder.level, builder.month);
		// Called after the six fields are copied, so the base class receives the builder's
		// remaining state.
		setBuilder(builder);
	}

	public static final class Builder extends Message.Builder<MVip> {

		private static final long serialVersionUID = 1L;

		public String id;
		public String title;
		public String price;
		public Integer type;
		public Integer level;
		public Integer month;

		public Builder() {
		}

		public Builder(MVip message) {
			super(message);
			// A null message leaves all six builder fields null after the super call.
			if (message == null) return;
			this.id = message.id;
			this.title = message.title;
			this.price = message.price;
			this.type = message.type;
			this.level = message.level;
			this.month = message.month;
		}

		@Override
		public MVip build() {
			return new MVip(this);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		// A null argument fails this instanceof test, so equals(null) returns false.
		if (!(obj instanceof MVip)) return false;
		MVip o = (MVip) obj;
		return equals(id, o.id) && equals(title, o.title) && equals(price, o.price) && equals(type, o.type) && equals(level, o.level) && equals(month, o.month);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// The result is cached only when it is non-zero. Example: id and title null, price "",
		// type 1, level 2, month 3 gives 0, 0, 0, 1, 39, then 1446.
		if (result == 0) {
			result = id != null ? id.hashCode() : 0;
			result = result * 37 + (title != null ? title.hashCode() : 0);
			result = result * 37 + (price != null ? price.hashCode() : 0);
			result = result * 37 + (type != null ? type.hashCode() : 0);
			result = result * 37 + (level != null ? level.hashCode() : 0);
			result = result * 37 + (month != null ? month.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}
}
