/*
 * Carries sixteen string parameters, param1 to param16 on tags 1 to 16, as a Wire protobuf message
 * with no lists or nested messages. A message is made by the 16-argument constructor, by the
 * no-arg constructor, or by filling the Builder's public fields and calling build. equals and
 * hashCode walk the same sixteen fields in tag order, and hashCode keeps its result in the
 * hashCode field inherited from Message.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MSysParams extends Message {

	public static final String DEFAULT_PARAM1 = "";
	public static final String DEFAULT_PARAM10 = "";
	public static final String DEFAULT_PARAM11 = "";
	public static final String DEFAULT_PARAM12 = "";
	public static final String DEFAULT_PARAM13 = "";
	public static final String DEFAULT_PARAM14 = "";
	public static final String DEFAULT_PARAM15 = "";
	public static final String DEFAULT_PARAM16 = "";
	public static final String DEFAULT_PARAM2 = "";
	public static final String DEFAULT_PARAM3 = "";
	public static final String DEFAULT_PARAM4 = "";
	public static final String DEFAULT_PARAM5 = "";
	public static final String DEFAULT_PARAM6 = "";
	public static final String DEFAULT_PARAM7 = "";
	public static final String DEFAULT_PARAM8 = "";
	public static final String DEFAULT_PARAM9 = "";

	private static final long serialVersionUID = 1L;

	/**
	 * Tag numbers identify each value in the encoded bytes: renaming a field is harmless, but
	 * changing or reusing a tag breaks reading data written with the old number.
	 */
	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public String param1;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public String param2;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public String param3;

	@ProtoField(tag = 4, type = Message.Datatype.STRING)
	public String param4;

	@ProtoField(tag = 5, type = Message.Datatype.STRING)
	public String param5;

	@ProtoField(tag = 6, type = Message.Datatype.STRING)
	public String param6;

	@ProtoField(tag = 7, type = Message.Datatype.STRING)
	public String param7;

	@ProtoField(tag = 8, type = Message.Datatype.STRING)
	public String param8;

	@ProtoField(tag = 9, type = Message.Datatype.STRING)
	public String param9;

	@ProtoField(tag = 10, type = Message.Datatype.STRING)
	public String param10;

	@ProtoField(tag = 11, type = Message.Datatype.STRING)
	public String param11;

	@ProtoField(tag = 12, type = Message.Datatype.STRING)
	public String param12;

	@ProtoField(tag = 13, type = Message.Datatype.STRING)
	public String param13;

	@ProtoField(tag = 14, type = Message.Datatype.STRING)
	public String param14;

	@ProtoField(tag = 15, type = Message.Datatype.STRING)
	public String param15;
	
	@ProtoField(tag = 16, type = Message.Datatype.STRING)
	public String param16;

	/**
	 * All sixteen arguments are Strings, so they are matched only by position; swapping two at a
	 * call site still compiles and stores values under the wrong tags.
	 */
	public MSysParams(String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8,
			String param9, String param10, String param11, String param12, String param13, String param14, String param15, String param16 ) {
		this.param1 = param1;
		this.param2 = param2;
		this.param3 = param3;
		this.param4 = param4;
		this.param5 = param5;
		this.param6 = param6;
		this.param7 = param7;
		this.param8 = param8;
		this.param9 = param9;
		this.param10 = param10;
		this.param11 = param11;
		this.param12 = param12;
		this.param13 = param13;
		this.param14 = param14;
		this.param15 = param15;
		this.param16 = param16;

	}

	/**
	 * There are no list fields to initialise here, so every param stays null.
	 */
	public MSysParams() {

	}

	/**
	 * Passes the builder's fields in param1 to param16 order, which must line up with the public
	 * constructor's parameters; the this(...) call fills the fields before setBuilder hands the
	 * builder to the Message base class.
	 */
	private MSysParams(Builder builder) {
		this(builder.param1, builder.param2, builder.param3, builder.param4, builder.param5, builder.param6, builder.param7, builder.param8,
				builder.param9, builder.param10, builder.param11, builder.param12, builder.param13, builder.param14, builder.param15,
				builder.param16);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof MSysParams))
			return false;
		MSysParams o = (MSysParams) other;
		// The && chain stops at the first differing field; instanceof already returns false for
		// null, and because the class is final no subclass can break symmetry.
		return equals(param1, o.param1) && equals(param2, o.param2) && equals(param3, o.param3) && equals(param4, o.param4)
				&& equals(param5, o.param5) && equals(param6, o.param6) && equals(param7, o.param7) && equals(param8, o.param8)
				&& equals(param9, o.param9) && equals(param10, o.param10) && equals(param11, o.param11) && equals(param12, o.param12)
				&& equals(param13, o.param13) && equals(param14, o.param14) && equals(param15, o.param15) && equals(param16, o.param16);
	}

	@Override
	public int hashCode() {
		// A non-zero cached value is returned at once, so a hash that truly comes out as 0 is
		// recomputed on every call.
		int result = hashCode;
		if (result == 0) {
			result = param1 != null ? param1.hashCode() : 0;
			result = result * 37 + (param2 != null ? param2.hashCode() : 0);
			result = result * 37 + (param3 != null ? param3.hashCode() : 0);
			result = result * 37 + (param4 != null ? param4.hashCode() : 0);
			result = result * 37 + (param5 != null ? param5.hashCode() : 0);
			result = result * 37 + (param6 != null ? param6.hashCode() : 0);
			result = result * 37 + (param7 != null ? param7.hashCode() : 0);
			result = result * 37 + (param8 != null ? param8.hashCode() : 0);
			result = result * 37 + (param9 != null ? param9.hashCode() : 0);
			result = result * 37 + (param10 != null ? param10.hashCode() : 0);
			result = result * 37 + (param11 != null ? param11.hashCode() : 0);
			result = result * 37 + (param12 != null ? param12.hashCode() : 0);
			result = result * 37 + (param13 != null ? param13.hashCode() : 0);
			result = result * 37 + (param14 != null ? param14.hashCode() : 0);
			result = result * 37 + (param15 != null ? param15.hashCode() : 0);
			// Null params add 0 and a String adds its own hash. With only param16 set to "a" (hash
			// 97) and the rest null, every earlier step leaves 0 and the result is 0 * 37 + 97 =
			// 97. Multiplying by 37 can overflow int, which wraps silently and is harmless for a
			// hash.
			result = result * 37 + (param16 != null ? param16.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MSysParams> {

		public String param1;
		public String param2;
		public String param3;
		public String param4;
		public String param5;
		public String param6;
		public String param7;
		public String param8;
		public String param9;
		public String param10;
		public String param11;
		public String param12;
		public String param13;
		public String param14;
		public String param15;
		public String param16;
		
		private static final long serialVersionUID = 1L;

		public Builder() {
		}

		/**
		 * super(message) runs before the null check, so a null message reaches the base Builder as
		 * well and the fields simply stay null.
		 */
		public Builder(MSysParams message) {
			super(message);
			if (message == null)
				return;
			this.param1 = message.param1;
			this.param2 = message.param2;
			this.param3 = message.param3;
			this.param4 = message.param4;
			this.param5 = message.param5;
			this.param6 = message.param6;
			this.param7 = message.param7;
			this.param8 = message.param8;
			this.param9 = message.param9;
			this.param10 = message.param10;
			this.param11 = message.param11;
			this.param12 = message.param12;
			this.param13 = message.param13;
			this.param14 = message.param14;
			this.param15 = message.param15;
			this.param16 = message.param16;
		}

		

		@Override
		public MSysParams build() {
			return new MSysParams(this);
		}
	}
}
