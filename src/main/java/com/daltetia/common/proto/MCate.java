/*
 * Carries one category entry of three strings under tags 1 to 3 as a Wire protobuf message, with a
 * Builder, field-wise equals and a cached hashCode. MCateList holds a repeated list of these.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MCate extends Message {

	public static final String DEFAULT_CODE = "";
	public static final String DEFAULT_NAME = "";
	public static final String DEFAULT_ICON = "";
	private static final long serialVersionUID = 1L;
	/* 分类编号*/
	@ProtoField(tag = 1, type = Datatype.STRING)
	public String code;
	/* 分类名字*/
	@ProtoField(tag = 2, type = Datatype.STRING)
	public String name;
	/* 分类图标*/
	@ProtoField(tag = 3, type = Datatype.STRING)
	public String icon;

	public MCate(String code, String name, String icon) {
		this.code = code;
		this.name = name;
		this.icon = icon;
	}

	private MCate(Builder builder) {
		this(builder.code, builder.name, builder.icon);
		setBuilder(builder);
	}

	public MCate() {
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MCate)) {
			return false;
		}
		MCate other = (MCate) obj;
		// Each field is compared through Message's two-argument equals, so null fields take part
		// in the comparison without any call made on them directly.
		return equals(code, other.code) && equals(name, other.name)
				&& equals(icon, other.icon);
	}

	@Override
	public int hashCode() {
		int result = this.hashCode;
		// When all three fields are null the sum stays 0, which looks like an empty cache, so that
		// message recomputes its hash on every call.
		if (result == 0) {
			result = (code != null ? code.hashCode() : 0);
			result = result * 37 + (name != null ? name.hashCode() : 0);
			result = result * 37 + (icon != null ? icon.hashCode() : 0);
			this.hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MCate> {

		private static final long serialVersionUID = 1L;
		public String code;
		public String name;
		public String icon;

		public Builder() {
		}

		public Builder(MCate message) {
			super(message);
			if (message == null)
				return;
			this.code = message.code;
			this.name = message.name;
			this.icon = message.icon;
		}

		@Override
		public MCate build() {
			return new MCate(this);
		}
	}

}
