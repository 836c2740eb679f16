/*
 * MNews is a Wire protobuf message with six optional string fields under tags 1 to 6. Values come
 * in either through the six-argument constructor or by filling a Builder and calling build(). The
 * private builder constructor reuses the field constructor and then keeps the builder's unknown
 * fields. equals checks all six fields null-safely, and hashCode combines them with factor 37 and
 * caches the result in the inherited hashCode field.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MNews extends Message {
	public static final String DEFAULT_ID = "";
	public static final String DEFAULT_TITLE = "";
	public static final String DEFAULT_IMG = "";
	public static final String DEFAULT_INFO = "";
	public static final String DEFAULT_TIME = "";
	public static final String DEFAULT_CONTENT = "";
	private static final long serialVersionUID = 1L;
	@ProtoField(tag = 1, type = Datatype.STRING)
	public String id;
	@ProtoField(tag = 2, type = Datatype.STRING)
	public String title;
	@ProtoField(tag = 3, type = Datatype.STRING)
	public String img;
	@ProtoField(tag = 4, type = Datatype.STRING)
	public String info;
	@ProtoField(tag = 5, type = Datatype.STRING)
	public String time;
	@ProtoField(tag = 6, type = Datatype.STRING)
	public String content;

	public MNews() {

	}

	/**
	 * The arguments are stored as given, with no null checks or substitution of defaults.
	 */
	public MNews(String id, String title, String img, String info, String time,
			String content) {
		this.id = id;
		this.title = title;
		this.img = img;
		this.info = info;
		this.time = time;
		this.content = content;
	}

	private MNews(Builder builder) {
		this(builder.id, builder.title, builder.img, builder.info,
				builder.time, builder.content);
		setBuilder(builder);
	}

	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MNews))
			return false;
		MNews other = (MNews) obj;
		// All six fields must match under the null-safe comparison, and the first mismatch ends
		// the check.
		return (equals(id, other.id) && equals(title, other.title)
				&& equals(img, other.img) && equals(info, other.info))
				&& equals(time, other.time) && equals(content, other.content);
	}

	public int hashCode() {
		int hashcode = this.hashCode;
		// int arithmetic wraps on overflow. With only id "1" set, 49 becomes 1813, 67081, 2481997
		// and 91833889, and the final step exceeds the int range and wraps to -897113403.
		if (hashcode == 0) {
			hashcode = (this.id != null ? this.id.hashCode() : 0);
			hashcode = hashcode * 37
					+ (this.title != null ? this.title.hashCode() : 0);
			hashcode = hashcode * 37
					+ (this.img != null ? this.img.hashCode() : 0);
			hashcode = hashcode * 37
					+ (this.info != null ? this.info.hashCode() : 0);
			hashcode = hashcode * 37
					+ (this.time != null ? this.time.hashCode() : 0);
			hashcode = hashcode * 37
					+ (this.content != null ? this.content.hashCode() : 0);
			this.hashCode = hashcode;
		}
		return hashcode;
	}

	public static final class Builder extends Message.Builder<MNews> {
		private static final long serialVersionUID = 1L;
		public String id;
		public String title;
		public String img;
		public String info;
		public String time;
		public String content;

		public Builder() {
		}

		/**
		 * Copies the six fields and the unknown fields from a message for editing; a null message
		 * leaves all fields null.
		 */
		public Builder(MNews message) {
			super(message);
			if (message == null)
				return;
			this.id = message.id;
			this.title = message.title;
			this.img = message.img;
			this.info = message.info;
			this.time = message.time;
			this.content = message.content;
		}

		public MNews build() {
			return new MNews(this);
		}
	}
}
