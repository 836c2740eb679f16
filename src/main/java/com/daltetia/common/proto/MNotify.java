/*
 * MNotify is a Wire protobuf message with four string fields and one int32 isRead, under tags 1 to
 * 5. It is filled either by the five-argument constructor or by setting a Builder's public fields
 * and calling build(). build() also keeps the builder's unknown fields. equals requires all five
 * fields to match, and hashCode folds them with factor 37 and caches the result in the inherited
 * field.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MNotify extends Message {
	/**
	 * These defaults are not applied to the fields, which stay null until set.
	 */
	public static final String DEFAULT_ID = "";
	public static final String DEFAULT_TITLE = "";
	public static final String DEFAULT_CONTENT = "";
	public static final Integer DEFAULT_ISREAD = 0;
	public static final String DEFAULT_CREATETIME = "";
	private static final long serialVersionUID = 1L;
	@ProtoField(tag = 1, type = Datatype.STRING)
	public String id;
	@ProtoField(tag = 2, type = Datatype.STRING)
	public String title;
	@ProtoField(tag = 3, type = Datatype.STRING)
	public String content;
	/**
	 * isRead is carried as an Integer, so null, meaning unset, differs from 0 in equals, though
	 * both add 0 to hashCode.
	 */
	@ProtoField(tag = 4, type = Datatype.INT32)
	public Integer isRead;
	@ProtoField(tag = 5, type = Datatype.STRING)
	public String createTime;

	public MNotify() {

	}

	public MNotify(String id, String title, String content, Integer isRead,
			String createTime) {
		this.id = id;
		this.title = title;
		this.content = content;
		this.isRead = isRead;
		this.createTime = createTime;
	}

	/**
	 * Fields are assigned through this(...) first, then setBuilder attaches any unknown fields
	 * from the builder.
	 */
	private MNotify(Builder builder) {
		this(builder.id, builder.title, builder.content, builder.isRead,
				builder.createTime);
		setBuilder(builder);
	}

	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MNotify))
			return false;
		MNotify other = (MNotify) obj;
		// Each field uses Message's null-safe equals, so null matches only null.
		return (equals(id, other.id) && equals(title, other.title)
				&& equals(content, other.content) && equals(isRead, other.isRead))
				&& equals(createTime, other.createTime);
	}

	public int hashCode() {
		int hashcode = this.hashCode;
		// Fields are folded in declaration order. With only isRead = 1 set, the three leading null
		// fields give 0, isRead makes it 1, and createTime makes it 1*37+0 = 37.
		if (hashcode == 0) {
			hashcode = (this.id != null ? this.id.hashCode() : 0);
			hashcode = hashcode * 37
					+ (this.title != null ? this.title.hashCode() : 0);
			hashcode = hashcode * 37
					+ (this.content != null ? this.content.hashCode() : 0);
			hashcode = hashcode * 37
					+ (this.isRead != null ? this.isRead.hashCode() : 0);
			hashcode = hashcode * 37
					+ (this.createTime != null ? this.createTime.hashCode() : 0);
			this.hashCode = hashcode;
		}
		return hashcode;
	}

	public static final class Builder extends Message.Builder<MNotify> {
		private static final long serialVersionUID = 1L;
		public String id;
		public String title;
		public String content;
		public Integer isRead;
		public String createTime;

		public Builder() {
		}

		/**
		 * Copies every field and the unknown fields of an existing message; a null message gives
		 * an empty builder.
		 */
		public Builder(MNotify message) {
			super(message);
			if (message == null)
				return;
			this.id = message.id;
			this.title = message.title;
			this.content = message.content;
			this.isRead = message.isRead;
			this.createTime = message.createTime;
		}

		public MNotify build() {
			return new MNotify(this);
		}
	}
}
