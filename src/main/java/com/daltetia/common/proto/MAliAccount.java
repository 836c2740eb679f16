/*
 * Carries one record of four string fields under tags 1 to 4 as a Wire protobuf message. It is
 * built either directly or through Builder, compares field by field in equals and caches its
 * hashCode.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MAliAccount extends Message {

	public static final String DEFAULT_ID = "";
	public static final String DEFAULT_NAME = "";
	public static final String DEFAULT_PHONE = "";
	public static final String DEFAULT_ACCOUNT = "";
	private static final long serialVersionUID = 1L;
	/* id*/
	@ProtoField(tag = 1, type = Datatype.STRING)
	public String id;
	/* 名字*/
	@ProtoField(tag = 2, type = Datatype.STRING)
	public String name;
	/* 手机号码*/
	@ProtoField(tag = 3, type = Datatype.STRING)
	public String phone;
	/* 支付宝帐号*/
	@ProtoField(tag = 4, type = Datatype.STRING)
	public String account;

	/**
	 * All four parameters are Strings, so swapped arguments compile and go into the wrong fields.
	 */
	public MAliAccount(String id, String name, String phone, String account) {
		this.id = id;
		this.name = name;
		this.phone = phone;
		this.account = account;
	}

	private MAliAccount(Builder builder) {
		this(builder.id, builder.name, builder.phone, builder.account);
		// setBuilder runs after the fields are set, since Java needs this(...) as the first
		// statement.
		setBuilder(builder);
	}

	public MAliAccount() {
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		// Null and objects of any other class fail this test and compare unequal.
		if (!(obj instanceof MAliAccount)) {
			return false;
		}
		MAliAccount other = (MAliAccount) obj;
		return equals(id, other.id) && equals(name, other.name)
				&& equals(phone, other.phone) && equals(account, other.account);
	}

	@Override
	public int hashCode() {
		int result = this.hashCode;
		// Example with only name = "a": 0, then 97 from "a".hashCode(), then 3589, and 132793 is
		// stored in hashCode.
		if (result == 0) {
			result = (id != null ? id.hashCode() : 0);
			result = result * 37 + (name != null ? name.hashCode() : 0);
			result = result * 37 + (phone != null ? phone.hashCode() : 0);
			result = result * 37 + (account != null ? account.hashCode() : 0);
			this.hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MAliAccount> {

		private static final long serialVersionUID = 1L;
		public String id;
		public String name;
		public String phone;
		public String account;

		public Builder() {
		}

		public Builder(MAliAccount message) {
			super(message);
			// With a null message the builder keeps all four fields null.
			if (message == null)
				return;
			this.id = message.id;
			this.name = message.name;
			this.phone = message.phone;
			this.account = message.account;
		}

		@Override
		public MAliAccount build() {
			return new MAliAccount(this);
		}
	}

}
