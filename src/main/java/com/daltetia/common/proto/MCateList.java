/*
 * Wraps a repeated field of MCate messages under tag 1, rebuilt through Builder, with equality and
 * hashing taken from the list itself.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MCateList extends Message {

	private static final long serialVersionUID = 1L;
	public static final List<MCate> DEFAULT_LIST = immutableCopyOf(null);
	@ProtoField(tag = 1, label = Label.REPEATED, messageType = MCate.class)
	public List<MCate> list = immutableCopyOf(null);

	public MCateList(List<MCate> list) {
		this.list = immutableCopyOf(list);
	}

	private MCateList(Builder builder) {
		this(builder.list);
		setBuilder(builder);
	}

	public MCateList() {
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MCateList)) {
			return false;
		}
		MCateList other = (MCateList) obj;
		// List equality compares size and then each pair of elements in order with MCate.equals,
		// so two lists holding the same entries in another order differ.
		return equals(list, other.list);
	}

	@Override
	public int hashCode() {
		int result = this.hashCode;
		if (result == 0) {
			result = (list != null ? list.hashCode() : 1);
			this.hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MCateList> {

		private static final long serialVersionUID = 1L;
		public List<MCate> list;

		public Builder() {
		}

		public Builder(MCateList message) {
			super(message);
			if (message == null)
				return;
			// The builder's list is produced by copyOf rather than assigned directly, unlike the
			// scalar fields in the other builders.
			this.list = copyOf(message.list);
		}

		@Override
		public MCateList build() {
			return new MCateList(this);
		}
	}

}
