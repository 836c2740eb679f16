/*
 * Carries one record as a Wire protobuf message of thirteen fields under tags 1 to 13: strings,
 * 32-bit integers and one nested MVipInfoExt message at tag 5. Values reach the fields through the
 * all-field constructor or through Builder, whose build() passes the builder to the private
 * constructor, which then calls setBuilder. equals and hashCode walk the thirteen fields in the
 * same order and both reach into the nested vip message, so its own equals and hashCode decide
 * that part of the result.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MCircle extends Message {

	public static final String DEFAULT_ID = "";
	public static final String DEFAULT_NICKNAME = "";
	public static final String DEFAULT_HEADIMG = "";
	public static final String DEFAULT_TITLE = "";
	public static final String DEFAULT_IMGS = "";
	public static final String DEFAULT_TIME = "";
	public static final String DEFAULT_VIDEOID = "";
	public static final String DEFAULT_USERID = "";
	private static final long serialVersionUID = 1L;
	public static final Integer DEFAULT_SEX = 0;
	public static final Integer DEFAULT_ISREALNAME = 0;
	public static final Integer DEFAULT_TYPE = 0;
	public static final Integer DEFAULT_ISPRIZE = 0;
	/* 帖子id*/
	@ProtoField(tag = 1, type = Datatype.STRING)
	public String id;
	/* 昵称*/
	@ProtoField(tag = 2, type = Datatype.STRING)
	public String nickName;
	/* 头像*/
	@ProtoField(tag = 3, type = Datatype.STRING)
	public String headImg;
	/* 性别*/
	@ProtoField(tag = 4, type = Datatype.INT32)
	public Integer sex;
	/* vip具体信息*/
	@ProtoField(tag = 5)
	public MVipInfoExt vip;
	/* 是否实名认证*/
	@ProtoField(tag = 6, type = Datatype.INT32)
	public Integer isRealName;
	/* 文字*/
	@ProtoField(tag = 7, type = Datatype.STRING)
	public String title;
	/* 图片列表*/
	@ProtoField(tag = 8, type = Datatype.STRING)
	public String imgs;
	/* 类别*/
	@ProtoField(tag = 9, type = Datatype.INT32)
	public Integer type;
	/* 时间*/
	@ProtoField(tag = 10, type = Datatype.STRING)
	public String time;
	/* 是否中奖*/
	@ProtoField(tag = 11, type = Datatype.INT32)
	public Integer isPrize;
	/* 视频id*/
	@ProtoField(tag = 12, type = Datatype.STRING)
	public String videoid;
	/* 用户id*/
	@ProtoField(tag = 13, type = Datatype.STRING)
	public String userid;

	/**
	 * Thirteen positional parameters come in tag order, with runs of Strings and Integers next to
	 * each other, so a swapped pair of the same type still compiles and fills the wrong fields.
	 */
	public MCircle(String id, String nickName, String headImg, Integer sex,
			MVipInfoExt vip, Integer isRealName, String title, String imgs,
			Integer type, String time, Integer isPrize, String videoid,
			String userid) {
		this.id = id;
		this.nickName = nickName;
		this.headImg = headImg;
		this.sex = sex;
		this.vip = vip;
		this.isRealName = isRealName;
		this.title = title;
		this.imgs = imgs;
		this.type = type;
		this.time = time;
		this.isPrize = isPrize;
		this.videoid = videoid;
		this.userid = userid;
	}

	private MCircle(Builder builder) {
		this(builder.id, builder.nickName, builder.headImg, builder.sex,
				builder.vip, builder.isRealName, builder.title, builder.imgs,
				builder.type, builder.time, builder.isPrize, builder.videoid,
				builder.userid);
		// setBuilder runs only after this(...), which Java requires as the first statement of the
		// constructor.
		setBuilder(builder);
	}

	public MCircle() {
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MCircle)) {
			return false;
		}
		MCircle other = (MCircle) obj;
		// The vip comparison goes down into MVipInfoExt's own equals, so equality of two records
		// depends on that nested message too.
		return equals(id, other.id) && equals(nickName, other.nickName)
				&& equals(headImg, other.headImg) && equals(sex, other.sex)
				&& equals(vip, other.vip)
				&& equals(isRealName, other.isRealName)
				&& equals(title, other.title) && equals(imgs, other.imgs)
				&& equals(type, other.type) && equals(time, other.time)
				&& equals(isPrize, other.isPrize)
				&& equals(videoid, other.videoid)
				&& equals(userid, other.userid);
	}

	@Override
	public int hashCode() {
		int result = this.hashCode;
		// Example with sex = 1 and type = 2 and the rest null: 0, 0, 0, 1, 37, 1369, 50653,
		// 1874161, then 69343959. At time the sum 2565726483 passes the int limit and wraps to
		// -1729240813, and the later steps keep folding from there.
		if (result == 0) {
			result = (id != null ? id.hashCode() : 0);
			result = result * 37 + (nickName != null ? nickName.hashCode() : 0);
			result = result * 37 + (headImg != null ? headImg.hashCode() : 0);
			result = result * 37 + (sex != null ? sex.hashCode() : 0);
			// A null vip adds 0. Otherwise the nested message's hashCode feeds in, so a vip
			// changed after caching leaves this hash stale.
			result = result * 37 + (vip != null ? vip.hashCode() : 0);
			result = result * 37
					+ (isRealName != null ? isRealName.hashCode() : 0);
			result = result * 37 + (title != null ? title.hashCode() : 0);
			result = result * 37 + (imgs != null ? imgs.hashCode() : 0);
			result = result * 37 + (type != null ? type.hashCode() : 0);
			result = result * 37 + (time != null ? time.hashCode() : 0);
			result = result * 37 + (isPrize != null ? isPrize.hashCode() : 0);
			result = result * 37 + (videoid != null ? videoid.hashCode() : 0);
			result = result * 37 + (userid != null ? userid.hashCode() : 0);
			this.hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MCircle> {

		private static final long serialVersionUID = 1L;
		public String id;
		public String nickName;
		public String headImg;
		public Integer sex;
		public MVipInfoExt vip;
		public Integer isRealName;
		public String title;
		public String imgs;
		public Integer type;
		public String time;
		public Integer isPrize;
		public String videoid;
		public String userid;

		public Builder() {
		}

		public Builder(MCircle message) {
			super(message);
			// A null message leaves all thirteen builder fields null.
			if (message == null)
				return;
			this.id = message.id;
			this.nickName = message.nickName;
			this.headImg = message.headImg;
			this.sex = message.sex;
			// This is a plain assignment, so the builder and the source message then point at the
			// same MVipInfoExt object.
			this.vip = message.vip;
			this.isRealName = message.isRealName;
			this.title = message.title;
			this.imgs = message.imgs;
			this.type = message.type;
			this.time = message.time;
			this.isPrize = message.isPrize;
			this.videoid = message.videoid;
			this.userid = message.userid;
		}

		@Override
		public MCircle build() {
			// Each build() makes a new MCircle from the builder's current field values, and the
			// vip object passes through by reference.
			return new MCircle(this);
		}
	}

}
