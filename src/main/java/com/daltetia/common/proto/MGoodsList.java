/*
 * MGoodsList is a Wire message holding one repeated field of MGoods under tag 1, always stored as
 * an immutable list. Its Builder keeps a plain list, and build() copies it in.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MGoodsList extends Message {
	public static final List<MGoods> DEFAULT_LIST = immutableCopyOf(null);
	private static final long serialVersionUID = 1L;
	@ProtoField(tag = 1, messageType = MGoods.class, label = Label.REPEATED)
	public List<MGoods> list = immutableCopyOf(null);

	public MGoodsList() {

	}

	public MGoodsList(List<MGoods> list) {
		// immutableCopyOf turns null into an empty list, so list is not null after this
		// constructor.
		this.list = immutableCopyOf(list);
	}

	private MGoodsList(Builder builder) {
		this(builder.list);
		setBuilder(builder);
	}

	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MGoodsList))
			return false;
		MGoodsList other = (MGoodsList) obj;
		return equals(list, other.list);
	}

	public int hashCode() {
		int hashcode = this.hashCode;
		// An empty list hashes to 1, the same as the null branch, so an empty message still gets a
		// non-zero cached hash.
		if (hashcode == 0)
			this.hashCode = (hashcode = this.list != null ? this.list.hashCode()
					: 1);
		return hashcode;
	}

	public static final class Builder extends Message.Builder<MGoodsList> {
		private static final long serialVersionUID = 1L;
		public List<MGoods> list;

		public Builder() {
		}

		public Builder(MGoodsList message) {
			super(message);
			if (message == null)
				return;
			// copyOf gives the builder its own list, so edits to it leave the source message
			// unchanged.
			this.list = MGoodsList.copyOf(message.list);
		}

		public MGoodsList build() {
			return new MGoodsList(this);
		}
	}
}
