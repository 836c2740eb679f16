/*
 * A Wire protobuf message with four optional scalar fields: id, img and fileid as strings and type
 * as an int32, on tags 1 to 4. It can be filled through the public fields, the four-argument
 * constructor or the Builder. The Builder's build() goes through the private constructor so that
 * setBuilder can pass the builder to the Message base. equals and hashCode cover all four fields
 * and treat null fields safely.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MUserPhoto extends Message {

	private static final long serialVersionUID = 1L;

	public static final String DEFAULT_ID = "";
	public static final String DEFAULT_IMG = "";
	public static final Integer DEFAULT_TYPE = 0;
	public static final String DEFAULT_FILEID = "";

	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public String id;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public String img;

	@ProtoField(tag = 3, type = Message.Datatype.INT32)
	public Integer type;

	@ProtoField(tag = 4, type = Message.Datatype.STRING)
	public String fileid;

	public MUserPhoto(String id, String img, Integer type, String fileid) {
		super();
		this.id = id;
		this.img = img;
		this.type = type;
		this.fileid = fileid;
	}

	public MUserPhoto() {
		super();
	}

	private MUserPhoto(Builder builder) {
		this(builder.id, builder.img, builder.type, builder.fileid);
		// Java requires this(...) to come first, so the fields are assigned before setBuilder
		// passes the builder to the base class.
		setBuilder(builder);
	}

	public static final class Builder extends Message.Builder<MUserPhoto> {

		private static final long serialVersionUID = 1L;

		public String id;
		public String img;
		public Integer type;
		public String fileid;

		public Builder() {
		}

		public Builder(MUserPhoto message) {
			super(message);
			if (message == null)
				return;
			this.id = message.id;
			this.img = message.img;
			this.type = message.type;
			this.fileid = message.fileid;
		}

		@Override
		public MUserPhoto build() {
			return new MUserPhoto(this);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MUserPhoto))
			return false;
		MUserPhoto o = (MUserPhoto) obj;
		return equals(id, o.id) && equals(img, o.img) && equals(type, o.type)
				&& equals(fileid, o.fileid);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// The hash is a base-37 polynomial over id, img, type and fileid, where a null field
		// counts as 0. For example, id "a" alone gives 97 * 37^3 = 4913341. A result of 0, as when
		// all four fields are null, is not kept as a cache value, so it is recomputed on each
		// call.
		return result == 0 ? (hashCode = ((((((id != null ? id.hashCode() : 0)
				* 37 + (img != null ? img.hashCode() : 0)) * 37 + (type != null ? type
				.hashCode() : 0)) * 37) + (fileid != null ? fileid.hashCode()
				: 0)))) : result;
	}
}
