/*
 * Wire protobuf message holding one file's bytes at tag 1 and its name at tag 2. DEFAULT_FILE and
 * DEFAULT_NAME are only constants: both fields start null. The Builder copies both fields from an
 * existing message, and build() goes through the private constructor, which also calls setBuilder.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * One file to upload: its bytes and its name.
 */
public final class MFile extends Message {
	private static final long serialVersionUID = 1L;
	public static final ByteString DEFAULT_FILE = ByteString.EMPTY;
	public static final String DEFAULT_NAME = "";
	@ProtoField(tag = 1, type = Datatype.BYTES)
	public ByteString file;
	@ProtoField(tag = 2, type = Datatype.STRING)
	public String name;

	public MFile() {
	}

	public MFile(ByteString file, String name) {
		this.file = file;
		this.name = name;
	}

	private MFile(Builder builder) {
		this(builder.file, builder.name);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof MFile)) return false;
		MFile o = (MFile) obj;
		return equals(file, o.file) && equals(name, o.name);
	}

	@Override
	public int hashCode() {
		// The result is cached in the inherited hashCode field. A result of 0 looks the same as
		// "not computed", so it is recomputed on every call. Example: a null file and a null name
		// give 0*37 + 0 = 0.
		int result = hashCode;
		if (result == 0) {
			result = file != null ? file.hashCode() : 0;
			result = result * 37 + (name != null ? name.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MFile> {
		private static final long serialVersionUID = 1L;
		public ByteString file;
		public String name;

		public Builder() {
		}

		public Builder(MFile message) {
			super(message);
			if (message == null) return;
			this.file = message.file;
			this.name = message.name;
		}

		@Override
		public MFile build() {
			return new MFile(this);
		}
	}
}
