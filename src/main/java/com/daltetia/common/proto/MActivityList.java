/*
 * Wraps a repeated field of MActivity messages under tag 1, with a Builder that rebuilds it, and
 * leaves equality and hashing to the list.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MActivityList extends Message {

	private static final long serialVersionUID = 1L;
	public static final List<MActivity> DEFAULT_LIST = immutableCopyOf(null);
	/* 活动列表*/
	@ProtoField(tag = 1, label = Label.REPEATED, messageType = MActivity.class)
	public List<MActivity> list = immutableCopyOf(null);

	public MActivityList(List<MActivity> list) {
		// A null argument reaches immutableCopyOf(null), the same call that sets the field's
		// initial value, so it ends up as the no-argument constructor does.
		this.list = immutableCopyOf(list);
	}

	private MActivityList(Builder builder) {
		this(builder.list);
		setBuilder(builder);
	}

	public MActivityList() {
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MActivityList)) {
			return false;
		}
		MActivityList other = (MActivityList) obj;
		return equals(list, other.list);
	}

	@Override
	public int hashCode() {
		int result = this.hashCode;
		if (result == 0) {
			// Under the List contract an empty list hashes to 1, so a null list and an empty list
			// both yield 1.
			result = (list != null ? list.hashCode() : 1);
			this.hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MActivityList> {

		private static final long serialVersionUID = 1L;
		public List<MActivity> list;

		public Builder() {
		}

		public Builder(MActivityList message) {
			super(message);
			if (message == null)
				return;
			this.list = copyOf(message.list);
		}

		@Override
		public MActivityList build() {
			return new MActivityList(this);
		}
	}

}
