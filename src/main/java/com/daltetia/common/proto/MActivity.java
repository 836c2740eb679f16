/*
 * Carries one activity entry as a Wire protobuf message of eight fields, strings and 32-bit
 * integers, keyed by tags 1 to 8. Values come in through the all-field constructor or through
 * Builder, whose build() hands the builder to the private constructor, which also calls
 * setBuilder. equals compares the eight fields one by one, and hashCode folds the same fields in
 * the same order and caches the result.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MActivity extends Message {

	public static final String DEFAULT_ID = "";
	public static final String DEFAULT_IMG = "";
	public static final String DEFAULT_TITLE = "";
	public static final String DEFAULT_URL = "";
	public static final String DEFAULT_INFO = "";
	private static final long serialVersionUID = 1L;
	public static final Integer DEFAULT_JOINCNT = 0;
	public static final Integer DEFAULT_ISJOIN = 0;
	public static final Integer DEFAULT_STATE = 0;
	/* 活动id*/
	@ProtoField(tag = 1, type = Datatype.STRING)
	public String id;
	/* 图片地址*/
	@ProtoField(tag = 2, type = Datatype.STRING)
	public String img;
	/* 标题*/
	@ProtoField(tag = 3, type = Datatype.STRING)
	public String title;
	/* 参与人数*/
	@ProtoField(tag = 4, type = Datatype.INT32)
	public Integer joinCnt;
	/* 用户是否参与*/
	@ProtoField(tag = 5, type = Datatype.INT32)
	public Integer isJoin;
	/* 活动链接*/
	@ProtoField(tag = 6, type = Datatype.STRING)
	public String url;
	/* 活动状态*/
	@ProtoField(tag = 7, type = Datatype.INT32)
	public Integer state;
	/* 活动详情*/
	@ProtoField(tag = 8, type = Datatype.STRING)
	public String info;

	/**
	 * Parameters run in tag order 1 to 8. Several share a type, so swapped String or Integer
	 * arguments still compile and land in the wrong field.
	 */
	public MActivity(String id, String img, String title, Integer joinCnt,
			Integer isJoin, String url, Integer state, String info) {
		this.id = id;
		this.img = img;
		this.title = title;
		this.joinCnt = joinCnt;
		this.isJoin = isJoin;
		this.url = url;
		this.state = state;
		this.info = info;
	}

	private MActivity(Builder builder) {
		this(builder.id, builder.img, builder.title, builder.joinCnt,
				builder.isJoin, builder.url, builder.state, builder.info);
		setBuilder(builder);
	}

	public MActivity() {
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MActivity)) {
			return false;
		}
		MActivity other = (MActivity) obj;
		// Equality needs all eight fields to match, and the chain stops at the first difference.
		return equals(id, other.id) && equals(img, other.img)
				&& equals(title, other.title) && equals(joinCnt, other.joinCnt)
				&& equals(isJoin, other.isJoin) && equals(url, other.url)
				&& equals(state, other.state) && equals(info, other.info);
	}

	@Override
	public int hashCode() {
		int result = this.hashCode;
		// Example with joinCnt = 2 and isJoin = 1 and the rest null: 0, 0, 0, 2, then 2*37+1 = 75,
		// 2775, 102675, and finally 3798975 is cached.
		if (result == 0) {
			result = (id != null ? id.hashCode() : 0);
			result = result * 37 + (img != null ? img.hashCode() : 0);
			result = result * 37 + (title != null ? title.hashCode() : 0);
			result = result * 37 + (joinCnt != null ? joinCnt.hashCode() : 0);
			result = result * 37 + (isJoin != null ? isJoin.hashCode() : 0);
			result = result * 37 + (url != null ? url.hashCode() : 0);
			result = result * 37 + (state != null ? state.hashCode() : 0);
			result = result * 37 + (info != null ? info.hashCode() : 0);
			this.hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MActivity> {

		private static final long serialVersionUID = 1L;
		public String id;
		public String img;
		public String title;
		public Integer joinCnt;
		public Integer isJoin;
		public String url;
		public Integer state;
		public String info;

		public Builder() {
		}

		public Builder(MActivity message) {
			super(message);
			// A null message leaves all eight builder fields null.
			if (message == null)
				return;
			this.id = message.id;
			this.img = message.img;
			this.title = message.title;
			this.joinCnt = message.joinCnt;
			this.isJoin = message.isJoin;
			this.url = message.url;
			this.state = message.state;
			this.info = message.info;
		}

		@Override
		public MActivity build() {
			// Each call makes a new MActivity from the builder's current values, so reassigning
			// builder fields later does not change messages already built.
			return new MActivity(this);
		}
	}

}
