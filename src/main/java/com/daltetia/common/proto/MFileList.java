/*
 * Wire message with one repeated MFile field at tag 1. The field and DEFAULT_FILE both start from
 * immutableCopyOf(null), and the list constructor also passes the given list through
 * immutableCopyOf. The Builder takes copyOf of a source message's list, and build() returns
 * through the private constructor, which calls setBuilder.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * Wire message wrapping a repeated list of MFile under tag 1; callers fill the list in place.
 */
public final class MFileList extends Message {
	public static final List<MFile> DEFAULT_FILE = immutableCopyOf(null);
	private static final long serialVersionUID = 1L;
	@ProtoField(tag = 1, messageType = MFile.class, label = Label.REPEATED)
	public List<MFile> file = immutableCopyOf(null);

	public MFileList() {
	}

	public MFileList(List<MFile> file) {
		this.file = immutableCopyOf(file);
	}

	private MFileList(Builder builder) {
		this(builder.file);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof MFileList)) return false;
		return equals(file, ((MFileList) obj).file);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// A null list hashes to 1. An empty list also hashes to 1, by the List contract.
			result = file != null ? file.hashCode() : 1;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MFileList> {
		private static final long serialVersionUID = 1L;
		public List<MFile> file;

		public Builder() {
		}

		public Builder(MFileList message) {
			super(message);
			// With a null source, file stays null and build() hands null to immutableCopyOf.
			if (message == null) return;
			this.file = copyOf(message.file);
		}

		@Override
		public MFileList build() {
			return new MFileList(this);
		}
	}
}
