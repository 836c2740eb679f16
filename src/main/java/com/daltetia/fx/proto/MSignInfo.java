/*
 * Wire protobuf message for a user's sign-in state. id, msg, headimg and nickname are strings,
 * issign and isRealName are INT32 fields, and a nested MVipInfo message sits under tag 7. Builder
 * holds public copies of all seven fields. build passes them through the private constructor to
 * the seven-argument public constructor and then calls setBuilder. equals and hashCode include
 * vip, so both depend on MVipInfo's own equals and hashCode.
 */
package com.daltetia.fx.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MSignInfo extends Message {

	private static final long serialVersionUID = 1L;

	// 用户id
	public static final String DEFAULT_ID = "";

	@ProtoField(tag = 1, type = Datatype.STRING)
	public String id;

	// 签到后提示信息
	public static final String DEFAULT_MSG = "";

	@ProtoField(tag = 2, type = Datatype.STRING)
	public String msg;

	// 是否已签到
	public static final Integer DEFAULT_ISSIGN = 0;

	@ProtoField(tag = 3, type = Datatype.INT32)
	public Integer issign;

	// 用户头像
	public static final String DEFAULT_HEADIMG = "";

	@ProtoField(tag = 4, type = Datatype.STRING)
	public String headimg;

	// 用户昵称
	public static final String DEFAULT_NICKNAME = "";

	@ProtoField(tag = 5, type = Datatype.STRING)
	public String nickname;

	// 用户是否是实名认证过的
	public static final Integer DEFAULT_ISREALNAME = 0;

	@ProtoField(tag = 6, type = Datatype.INT32)
	public Integer isRealName;

	/**
	 * vip is a nested message. Builder(MSignInfo) assigns the reference rather than building a new
	 * MVipInfo, so the builder and the message share the same vip object.
	 */
	@ProtoField(tag = 7)
	public MVipInfo vip;

	public MSignInfo(String id, String msg, Integer issign, String headimg, String nickname, Integer isRealName, MVipInfo vip) {
		this.id = id;
		this.msg = msg;
		this.issign = issign;
		this.headimg = headimg;
		this.nickname = nickname;
		this.isRealName = isRealName;
		this.vip = vip;
	}

	public MSignInfo() {
	}

	private MSignInfo(Builder builder) {
		this(builder.id, builder.msg, builder.issign, builder.headimg, builder.nickname, builder.isRealName,
				builder.vip);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else if (!(obj instanceof MSignInfo)) {
			return false;
		}
		MSignInfo o = (MSignInfo) obj;
		return equals(id, o.id) && equals(msg, o.msg) && equals(issign, o.issign) && equals(headimg, o.headimg)
				&& equals(nickname, o.nickname) && equals(isRealName, o.isRealName) && equals(vip, o.vip);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = id != null ? id.hashCode() : 0;
			result = result * 37 + (msg != null ? msg.hashCode() : 0);
			result = result * 37 + (issign != null ? issign.hashCode() : 0);
			result = result * 37 + (headimg != null ? headimg.hashCode() : 0);
			result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
			result = result * 37 + (isRealName != null ? isRealName.hashCode() : 0);
			// vip contributes through its own hashCode, and a null vip adds 0. With all fields
			// null except issign = 1, the result is 1 and is then multiplied by 37 four more
			// times, giving 1874161.
			result = result * 37 + (vip != null ? vip.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MSignInfo> {

		private static final long serialVersionUID = 1L;

		public String id;

		public String msg;

		public Integer issign;

		public String headimg;

		public String nickname;

		public Integer isRealName;

		public MVipInfo vip;

		public Builder() {
		}

		public Builder(MSignInfo message) {
			super(message);
			if (message == null) {
				return;
			}
			id = message.id;
			msg = message.msg;
			issign = message.issign;
			headimg = message.headimg;
			nickname = message.nickname;
			isRealName = message.isRealName;
			vip = message.vip;
		}

		@Override
		public MSignInfo build() {
			return new MSignInfo(this);
		}
	}

}
