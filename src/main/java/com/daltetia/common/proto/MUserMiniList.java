/*
 * A Wire protobuf message with one repeated field, a list of MUserMini entries on tag 1. Both
 * public constructors pass the list through immutableCopyOf, even when it is null. The nested
 * Builder holds a copy of a message's list for editing, and build() turns it back into a new
 * message. equals compares the lists, and hashCode caches its result in the hashCode field
 * inherited from Message.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MUserMiniList extends Message {

	private static final long serialVersionUID = 1L;

	public static final List<MUserMini> DEFAULT_LIST = immutableCopyOf(null);

	@ProtoField(tag = 1, label = Message.Label.REPEATED, messageType = MUserMini.class)
	public List<MUserMini> list;

	public MUserMiniList() {
		super();
		this.list = immutableCopyOf(null);
	}

	public MUserMiniList(List<MUserMini> list) {
		super();
		this.list = immutableCopyOf(list);
	}

	private MUserMiniList(Builder builder) {
		this(builder.list);
		setBuilder(builder);
	}

	public static final class Builder extends Message.Builder<MUserMiniList> {

		private static final long serialVersionUID = 1L;

		public List<MUserMini> list;

		public Builder() {
		}

		public Builder(MUserMiniList message) {
			super(message);
			if (message == null)
				return;
			this.list = copyOf(message.list);
		}

		@Override
		public MUserMiniList build() {
			return new MUserMiniList(this);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MUserMiniList))
			return false;
		MUserMiniList o = (MUserMiniList) obj;
		return equals(list, o.list);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// A null list hashes to 1, and so does an empty list under the List contract. The cached
		// value is therefore never 0 here, and it is computed only once.
		return result == 0 ? (hashCode = list != null ? list.hashCode() : 1)
				: result;
	}
}
