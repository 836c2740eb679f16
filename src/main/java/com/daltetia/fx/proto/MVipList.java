/*
 * Wraps a repeated list of MVip messages on tag 1 as a Wire protobuf message. Instances come from
 * the public constructors or from Builder. equals compares the lists, and hashCode caches the
 * list's hash.
 */
package com.daltetia.fx.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MVipList extends Message {

	private static final long serialVersionUID = 1L;

	public static final List<MVip> DEFAULT_LIST = immutableCopyOf(null);

	@ProtoField(tag = 1, messageType = MVip.class, label = Message.Label.REPEATED)
	public List<MVip> list = DEFAULT_LIST;

	public MVipList(List<MVip> list) {
		// The immutableCopyOf call keeps later edits to the caller's list from reaching the
		// message.
		this.list = immutableCopyOf(list);
	}

	public MVipList() {
	}

	private MVipList(MVipList.Builder builder) {
		this(builder.list);
		setBuilder(builder);
	}

	public static final class Builder extends Message.Builder<MVipList> {

		private static final long serialVersionUID = 1L;

		public List<MVip> list;

		public Builder() {
		}

		public Builder(MVipList message) {
			super(message);
			if (message == null) return;
			this.list = copyOf(message.list);
		}

		@Override
		public MVipList build() {
			return new MVipList(this);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof MVipList)) return false;
		MVipList o = (MVipList) obj;
		return equals(list, o.list);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// A null list hashes to 1. An empty list also hashes to 1 under the List contract, so
		// either result is cached after the first call.
		return result == 0 ? (hashCode = list != null ? list.hashCode() : 1) : result;
	}
}
