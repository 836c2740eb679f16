/*
 * Wire message with one repeated MNotify field at tag 1, built the same way as its sibling list
 * messages. The public list constructor and the private builder constructor both run the list
 * through immutableCopyOf. The Builder starts from copyOf of an existing message's list, or from
 * null when given no message.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * Wire message wrapping a repeated list of MNotify (system messages) under tag 1.
 */
public final class MNotifyList extends Message {
	public static final List<MNotify> DEFAULT_LIST = immutableCopyOf(null);
	private static final long serialVersionUID = 1L;
	@ProtoField(tag = 1, messageType = MNotify.class, label = Label.REPEATED)
	public List<MNotify> list = immutableCopyOf(null);

	public MNotifyList() {
	}

	public MNotifyList(List<MNotify> list) {
		this.list = immutableCopyOf(list);
	}

	private MNotifyList(Builder builder) {
		this(builder.list);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof MNotifyList)) return false;
		return equals(list, ((MNotifyList) obj).list);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Example: an empty list hashes to 1 by the List contract, the same as the null
			// fallback, so a message with no entries and one with a null list hash alike.
			result = list != null ? list.hashCode() : 1;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MNotifyList> {
		private static final long serialVersionUID = 1L;
		public List<MNotify> list;

		public Builder() {
		}

		public Builder(MNotifyList message) {
			super(message);
			if (message == null) return;
			this.list = copyOf(message.list);
		}

		@Override
		public MNotifyList build() {
			return new MNotifyList(this);
		}
	}
}
