/*
 * Wraps a list of MStore records as a Wire message with a single repeated field on tag 1, built
 * through the constructor or the nested Builder.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MStoreList extends Message {

	public static final List<MStore> DEFAULT_LIST = immutableCopyOf(null);
	private static final long serialVersionUID = 1L;

	@ProtoField(label = Message.Label.REPEATED, messageType = MStore.class, tag = 1)
	public List<MStore> list;


	public MStoreList() {
		this.list = immutableCopyOf(null);
	}

	public MStoreList(List<MStore> list) {
		this.list = immutableCopyOf(list);
	}

	private MStoreList(Builder builder) {
		this(builder.list);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof MStoreList))
			return false;

		return equals(list, ((MStoreList) other).list);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// A null list hashes to 1, the same value List.hashCode gives an empty list, so null
			// and empty lists share a hash; the result is cached, so later edits to list do not
			// change it.
			result = list != null ? list.hashCode() : 1;
			hashCode = result;
		}

		return result;
	}

	public static final class Builder extends Message.Builder<MStoreList> {

		public List<MStore> list;

		private static final long serialVersionUID = 1L;

		public Builder() {

		}

		public Builder(MStoreList message) {
			super(message);
			if (message == null)
				return;
			this.list = copyOf(message.list);
		}

		

		@Override
		public MStoreList build() {
			return new MStoreList(this);
		}
	}
}
