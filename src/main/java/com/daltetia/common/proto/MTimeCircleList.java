/*
 * Groups a list of MCircle entries under two strings, time and year, as a Wire message with tags 1
 * to 3, created through the constructor or through the nested Builder's build.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MTimeCircleList extends Message {

	public static final List<MCircle> DEFAULT_LIST = immutableCopyOf(null);

	public static final String DEFAULT_TIME = "";
	public static final String DEFAULT_YEAR = "";
	
	private static final long serialVersionUID = 1L;

	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public String time;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public String year;
	
	@ProtoField(label = Message.Label.REPEATED, messageType = MCircle.class, tag = 3)
	public List<MCircle> list;

	public MTimeCircleList() {
		this.list = immutableCopyOf(null);
	}

	public MTimeCircleList(String time, String year, List<MCircle> list) {
		this.time = time;
		this.year = year;
		this.list = immutableCopyOf(list);
	}

	private MTimeCircleList(Builder builder) {
		this(builder.time, builder.year, builder.list);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof MTimeCircleList))
			return false;
		MTimeCircleList o = (MTimeCircleList) other;
		return equals(time, o.time) && equals(year, o.year) && equals(list, o.list);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = time != null ? time.hashCode() : 0;
			result = result * 37 + (year != null ? year.hashCode() : 0);
			// The list is folded in last and adds 1 when null, and an empty list also hashes to 1.
			// With time and year null and an empty list, result goes 0, then 0 * 37 + 0 = 0, then
			// 0 * 37 + 1 = 1. The cached value keeps the fields as they were at the first call.
			result = result * 37 + (list != null ? list.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MTimeCircleList> {

		public String time;
		public String year;
		public List<MCircle> list;

		private static final long serialVersionUID = 1L;

		public Builder() {
		}

		public Builder(MTimeCircleList message) {
			super(message);
			if (message == null)
				return;
			// time and year are shared with the source; String is immutable, so reassigning either
			// field on one side does not affect the other.
			this.time = message.time;
			this.year = message.year;
			this.list = copyOf(message.list);
		}

		

		@Override
		public MTimeCircleList build() {
			return new MTimeCircleList(this);
		}
	}
}
