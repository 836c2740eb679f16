/*
 * Wire protobuf message holding one repeated field of MLikeUser entries under tag 1. Each
 * constructor path sets the list through immutableCopyOf, and Builder.build reaches the
 * one-argument constructor through the private one. equals and hashCode look only at that list.
 */
package com.daltetia.fx.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MLikeUserList extends Message {

	private static final long serialVersionUID = 1L;

	public static final List<MLikeUser> DEFAULT_LIST = immutableCopyOf(null);

	@ProtoField(tag = 1, label = Label.REPEATED, messageType = MLikeUser.class)
	public List<MLikeUser> list = immutableCopyOf(null);

	public MLikeUserList() {
	}

	public MLikeUserList(final List<MLikeUser> list) {
		this.list = immutableCopyOf(list);
	}

	private MLikeUserList(final Builder builder) {
		this(builder.list);
		setBuilder(builder);
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		} else if (!(obj instanceof MLikeUserList)) {
			return false;
		}
		return equals(list, ((MLikeUserList) obj).list);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// A null list maps to 1, the same hash java.util.List gives an empty list, so the
			// cached value is nonzero and later calls skip recomputation.
			result = (list != null ? list.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MLikeUserList> {

		private static final long serialVersionUID = 1L;

		public List<MLikeUser> list;

		public Builder() {
		}

		public Builder(final MLikeUserList message) {
			super(message);
			if (message == null) {
				return;
			}
			list = copyOf(message.list);
		}

		@Override
		public MLikeUserList build() {
			return new MLikeUserList(this);
		}
	}

}
