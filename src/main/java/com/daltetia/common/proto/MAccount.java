/*
 * Carries one account record as a Wire protobuf message of six fields keyed by tags 1 to 6. A
 * Builder gathers values, and its build() passes the builder to the private constructor. equals
 * and hashCode both walk the fields in tag order, and hashCode caches its result in the hashCode
 * field inherited from Message.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MAccount extends Message {

	public static final String DEFAULT_AREACODE = "";
	public static final String DEFAULT_CHATTOKEN = "";
	public static final String DEFAULT_ID = "";
	public static final String DEFAULT_VERIFY = "";
	private static final long serialVersionUID = 1L;
	public static final Integer DEFAULT_STATE = 0;
	public static final Integer DEFAULT_SEX = 0;
	/* 登录ID*/
	@ProtoField(tag = 1, type = Datatype.STRING)
	public String id;
	/* 验证字，身份验证*/
	@ProtoField(tag = 2, type = Datatype.STRING)
	public String verify;
	/* 状态*/
	@ProtoField(tag = 3, type = Datatype.INT32)
	public Integer state;
	/* 用户性别*/
	@ProtoField(tag = 4, type = Datatype.INT32)
	public Integer sex;
	/* 聊天令牌*/
	@ProtoField(tag = 5, type = Datatype.STRING)
	public String chatToken;
	/* 区号*/
	@ProtoField(tag = 6, type = Datatype.STRING)
	public String areaCode;

	/**
	 * Arguments follow tag order. Tag numbers, not parameter positions, identify each field on the
	 * wire, so changing a tag breaks data already encoded.
	 */
	public MAccount(String id, String verify, Integer state, Integer sex,
			String chatToken, String areaCode) {
		this.id = id;
		this.verify = verify;
		this.state = state;
		this.sex = sex;
		this.chatToken = chatToken;
		this.areaCode = areaCode;
	}

	/**
	 * Only build() reaches this constructor. Java puts the this(...) call first, so setBuilder
	 * runs after the six values are assigned.
	 */
	private MAccount(Builder builder) {
		this(builder.id, builder.verify, builder.state, builder.sex,
				builder.chatToken, builder.areaCode);
		setBuilder(builder);
	}

	public MAccount() {
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MAccount)) {
			return false;
		}
		MAccount other = (MAccount) obj;
		return equals(id, other.id) && equals(verify, other.verify)
				&& equals(state, other.state) && equals(sex, other.sex)
				&& equals(chatToken, other.chatToken)
				&& equals(areaCode, other.areaCode);
	}

	@Override
	public int hashCode() {
		int result = this.hashCode;
		// Zero means the hash has not been computed yet, so a hash that really is zero is rebuilt
		// on every call. Fields changed after the first call leave a stale value. With only state
		// = 1 the steps give 0, 0, 1, 37, 1369, then 50653.
		if (result == 0) {
			result = (id != null ? id.hashCode() : 0);
			result = result * 37 + (verify != null ? verify.hashCode() : 0);
			result = result * 37 + (state != null ? state.hashCode() : 0);
			result = result * 37 + (sex != null ? sex.hashCode() : 0);
			result = result * 37
					+ (chatToken != null ? chatToken.hashCode() : 0);
			result = result * 37 + (areaCode != null ? areaCode.hashCode() : 0);
			this.hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MAccount> {

		private static final long serialVersionUID = 1L;
		public String id;
		public String verify;
		public Integer state;
		public Integer sex;
		public String chatToken;
		public String areaCode;

		public Builder() {
		}

		public Builder(MAccount message) {
			super(message);
			// A null message leaves every field null, as the no-argument constructor does.
			if (message == null)
				return;
			this.id = message.id;
			this.verify = message.verify;
			this.state = message.state;
			this.sex = message.sex;
			this.chatToken = message.chatToken;
			this.areaCode = message.areaCode;
		}

		@Override
		public MAccount build() {
			return new MAccount(this);
		}
	}

}
