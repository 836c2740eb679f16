/*
 * Holds a user's notification settings as a Wire protobuf message: a string id plus four int32
 * values, each bound to a fixed field tag. Instances come from the public constructors or from
 * Builder, whose build passes its fields to a private constructor. equals compares all five
 * fields, and hashCode folds them into a value cached in the base class's hashCode field. Set
 * fields before the first hash, because later writes do not clear the cached value.
 */
package com.daltetia.fx.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MUserSetting extends Message {

	private static final long serialVersionUID = 1L;

	/**
	 * These constants are never assigned to the fields, so a field that is not set stays null
	 * rather than taking these values.
	 */
	public static final String DEFAULT_ID = "";
	public static final Integer DEFAULT_ISNOTIFY = 0;
	public static final Integer DEFAULT_LIKENOTIFY = 0;
	public static final Integer DEFAULT_ASKNOTIFY = 0;
	public static final Integer DEFAULT_NIGHTNOTIFY = 0;

	/**
	 * Tags 1 to 5 are each field's identity on the wire, so renumbering one stops data written
	 * under the old number from being read into it.
	 */
	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public String id;
	@ProtoField(tag = 2, type = Message.Datatype.INT32)
	public Integer isNotify;
	@ProtoField(tag = 3, type = Message.Datatype.INT32)
	public Integer likeNotify;
	@ProtoField(tag = 4, type = Message.Datatype.INT32)
	public Integer askNotify;
	@ProtoField(tag = 5, type = Message.Datatype.INT32)
	public Integer nightNotify;

	public MUserSetting(String id, Integer isNotify, Integer likeNotify, Integer askNotify, Integer nightNotify) {
		this.id = id;
		this.isNotify = isNotify;
		this.likeNotify = likeNotify;
		this.askNotify = askNotify;
		this.nightNotify = nightNotify;
	}

	public MUserSetting() {
	}

	private MUserSetting(MUserSetting.Builder builder) {
		this(builder.id, builder.isNotify, builder.likeNotify, builder.askNotify, builder.nightNotify);
		// Runs after the field copy so the Message base also gets whatever the builder holds
		// beyond the five named fields.
		setBuilder(builder);
	}

	public static final class Builder extends Message.Builder<MUserSetting> {

		private static final long serialVersionUID = 1L;

		public String id;
		public Integer isNotify;
		public Integer likeNotify;
		public Integer askNotify;
		public Integer nightNotify;

		public Builder() {
		}

		public Builder(MUserSetting message) {
			super(message);
			// The super call has to come first, so the null check follows it, and a null message
			// gives a builder with every field null.
			if (message == null) return;
			this.id = message.id;
			this.isNotify = message.isNotify;
			this.likeNotify = message.likeNotify;
			this.askNotify = message.askNotify;
			this.nightNotify = message.nightNotify;
		}

		@Override
		public MUserSetting build() {
			return new MUserSetting(this);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof MUserSetting)) return false;
		MUserSetting o = (MUserSetting) obj;
		return equals(id, o.id) && equals(isNotify, o.isNotify) && equals(likeNotify, o.likeNotify) && equals(askNotify, o.askNotify) && equals(nightNotify, o.nightNotify);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// Zero means "not yet computed", so a hash that works out to 0, as with all fields null,
		// is recomputed on every call. Example: id "" with isNotify 1 and the rest 0 steps through
		// 0, 1, 37, 1369 and ends at 50653.
		if (result == 0) {
			result = id != null ? id.hashCode() : 0;
			result = result * 37 + (isNotify != null ? isNotify.hashCode() : 0);
			result = result * 37 + (likeNotify != null ? likeNotify.hashCode() : 0);
			result = result * 37 + (askNotify != null ? askNotify.hashCode() : 0);
			result = result * 37 + (nightNotify != null ? nightNotify.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}
}
