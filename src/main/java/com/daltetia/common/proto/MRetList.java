/*
 * MRetList is a Wire message holding a repeated field of MRet under tag 1, kept as an immutable
 * list. Its Builder holds a mutable list that build() copies in.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MRetList extends Message {
	public static final List<MRet> DEFAULT_LIST = immutableCopyOf(null);
	private static final long serialVersionUID = 1L;
	@ProtoField(tag = 1, messageType = MRet.class, label = Label.REPEATED)
	public List<MRet> list = immutableCopyOf(null);

	public MRetList() {

	}

	public MRetList(List<MRet> list) {
		// immutableCopyOf maps null to an empty list, so list is not null afterwards.
		this.list = immutableCopyOf(list);
	}

	private MRetList(Builder builder) {
		this(builder.list);
		setBuilder(builder);
	}

	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MRetList))
			return false;
		MRetList other = (MRetList) obj;
		return equals(list, other.list);
	}

	public int hashCode() {
		int hashcode = this.hashCode;
		// A null or empty list both hash to 1, so the cached value is never 0 here.
		if (hashcode == 0)
			this.hashCode = (hashcode = this.list != null ? this.list.hashCode()
					: 1);
		return hashcode;
	}

	public static final class Builder extends Message.Builder<MRetList> {
		private static final long serialVersionUID = 1L;
		public List<MRet> list;

		public Builder() {
		}

		public Builder(MRetList message) {
			super(message);
			if (message == null)
				return;
			// copyOf gives the builder its own list, separate from the message's immutable one.
			this.list = MRetList.copyOf(message.list);
		}

		public MRetList build() {
			return new MRetList(this);
		}
	}
}
