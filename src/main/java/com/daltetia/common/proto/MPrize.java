/*
 * MPrize is a Wire protobuf message with three optional string fields under tags 1 to 3. It is
 * built either through the three-argument constructor or through a Builder whose build() also
 * keeps unknown fields. equals and hashCode cover all three fields, and the hash is cached once it
 * is computed.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MPrize extends Message {
	public static final String DEFAULT_ID = "";
	public static final String DEFAULT_NICKNAME = "";
	public static final String DEFAULT_HEADIMG = "";
	private static final long serialVersionUID = 1L;
	@ProtoField(tag = 1, type = Datatype.STRING)
	public String id;
	@ProtoField(tag = 2, type = Datatype.STRING)
	public String nickName;
	@ProtoField(tag = 3, type = Datatype.STRING)
	public String headImg;

	public MPrize() {

	}

	public MPrize(String id, String nickName, String headImg) {
		this.id = id;
		this.nickName = nickName;
		this.headImg = headImg;
	}

	/**
	 * this(...) sets the fields, then setBuilder brings over the builder's unknown fields.
	 */
	private MPrize(Builder builder) {
		this(builder.id, builder.nickName, builder.headImg);
		setBuilder(builder);
	}

	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MPrize))
			return false;
		MPrize other = (MPrize) obj;
		return (equals(id, other.id) && equals(nickName, other.nickName) && equals(
				headImg, other.headImg));
	}

	public int hashCode() {
		int hashcode = this.hashCode;
		// With only id "a" set, the steps give 97, then 97*37 = 3589, then 3589*37 = 132793, which
		// is cached because it is non-zero.
		if (hashcode == 0) {
			hashcode = (this.id != null ? this.id.hashCode() : 0);
			hashcode = hashcode * 37
					+ (this.nickName != null ? this.nickName.hashCode() : 0);
			hashcode = hashcode * 37
					+ (this.headImg != null ? this.headImg.hashCode() : 0);
			this.hashCode = hashcode;
		}
		return hashcode;
	}

	public static final class Builder extends Message.Builder<MPrize> {
		private static final long serialVersionUID = 1L;
		public String id;
		public String nickName;
		public String headImg;

		public Builder() {
		}

		/**
		 * A null message leaves all three fields null.
		 */
		public Builder(MPrize message) {
			super(message);
			if (message == null)
				return;
			this.id = message.id;
			this.nickName = message.nickName;
			this.headImg = message.headImg;
		}

		public MPrize build() {
			return new MPrize(this);
		}
	}
}
