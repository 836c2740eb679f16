/*
 * Wire message with an optional int32 code at tag 1 and a string msg at tag 2. The defaults 0 and
 * "" are constants only; both fields start null. The Builder copies both fields from an existing
 * message, and build() routes through the private constructor, which also calls setBuilder.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Generic result: an int32 code and a message string (a file id, an SMS code, a count...).
 */
public final class MRet extends Message {
	private static final long serialVersionUID = 1L;
	public static final Integer DEFAULT_CODE = 0;
	public static final String DEFAULT_MSG = "";
	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer code;
	@ProtoField(tag = 2, type = Datatype.STRING)
	public String msg;

	public MRet() {
	}

	public MRet(Integer code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	private MRet(Builder builder) {
		this(builder.code, builder.msg);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof MRet)) return false;
		MRet o = (MRet) obj;
		return equals(code, o.code) && equals(msg, o.msg);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Example: code 1 and msg null give 1*37 + 0 = 37. The value is cached in the
			// inherited hashCode field, but a result of 0 is recomputed on each call.
			result = code != null ? code.hashCode() : 0;
			result = result * 37 + (msg != null ? msg.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MRet> {
		private static final long serialVersionUID = 1L;
		public Integer code;
		public String msg;

		public Builder() {
		}

		public Builder(MRet message) {
			super(message);
			if (message == null) return;
			this.code = message.code;
			this.msg = message.msg;
		}

		@Override
		public MRet build() {
			return new MRet(this);
		}
	}
}
