/*
 * Wire message with one repeated MFocus field at tag 1. Every constructor that takes a list stores
 * it through immutableCopyOf. Builder(message) takes copyOf of the message's list, and build()
 * passes the builder back into the private constructor, which also calls setBuilder.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * Wire message wrapping a repeated list of MFocus (banners and activity images) under tag 1.
 */
public final class MFocusList extends Message {
	public static final List<MFocus> DEFAULT_LIST = immutableCopyOf(null);
	private static final long serialVersionUID = 1L;
	@ProtoField(tag = 1, messageType = MFocus.class, label = Label.REPEATED)
	public List<MFocus> list = immutableCopyOf(null);

	public MFocusList() {
	}

	public MFocusList(List<MFocus> list) {
		this.list = immutableCopyOf(list);
	}

	private MFocusList(Builder builder) {
		this(builder.list);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof MFocusList)) return false;
		return equals(list, ((MFocusList) obj).list);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Cached in the inherited hashCode field. A null list counts as 1, and an empty list's
			// hash is also 1 by the List contract.
			result = list != null ? list.hashCode() : 1;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MFocusList> {
		private static final long serialVersionUID = 1L;
		public List<MFocus> list;

		public Builder() {
		}

		public Builder(MFocusList message) {
			super(message);
			if (message == null) return;
			this.list = copyOf(message.list);
		}

		@Override
		public MFocusList build() {
			return new MFocusList(this);
		}
	}
}
