/*
 * MNewsList is a Wire message carrying a repeated field of MNews under tag 1, kept as an immutable
 * list. Its Builder holds a mutable list, and build() copies it in.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MNewsList extends Message {
	/**
	 * This is the empty list that immutableCopyOf returns for null, the same value the field
	 * starts with.
	 */
	public static final List<MNews> DEFAULT_LIST = immutableCopyOf(null);
	private static final long serialVersionUID = 1L;
	@ProtoField(tag = 1, messageType = MNews.class, label = Label.REPEATED)
	public List<MNews> list = immutableCopyOf(null);

	public MNewsList() {

	}

	public MNewsList(List<MNews> list) {
		// A null argument becomes an empty list, so list is not null after construction.
		this.list = immutableCopyOf(list);
	}

	private MNewsList(Builder builder) {
		this(builder.list);
		setBuilder(builder);
	}

	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MNewsList))
			return false;
		MNewsList other = (MNewsList) obj;
		return equals(list, other.list);
	}

	public int hashCode() {
		int hashcode = this.hashCode;
		// For null the hash is 1, the same as for an empty list; a non-empty list uses
		// List.hashCode over its MNews elements.
		if (hashcode == 0)
			this.hashCode = (hashcode = this.list != null ? this.list.hashCode()
					: 1);
		return hashcode;
	}

	public static final class Builder extends Message.Builder<MNewsList> {
		private static final long serialVersionUID = 1L;
		public List<MNews> list;

		public Builder() {
		}

		public Builder(MNewsList message) {
			super(message);
			if (message == null)
				return;
			// The builder gets a separate list copy, so adding to it does not touch the message's
			// immutable list.
			this.list = MNewsList.copyOf(message.list);
		}

		public MNewsList build() {
			return new MNewsList(this);
		}
	}
}
