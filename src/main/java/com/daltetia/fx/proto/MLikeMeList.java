/*
 * Wire protobuf message carrying a repeated list of MLikeUser entries plus two int32 fields. Every
 * constructor stores the list through immutableCopyOf, including the route taken by build.
 * Builder(MLikeMeList) instead takes a copyOf, so the builder's list can be changed before
 * building again.
 */
package com.daltetia.fx.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MLikeMeList extends Message {

	public static final List<MLikeUser> DEFAULT_LIST = immutableCopyOf(null);
	public static final Integer DEFAULT_ISVIP = 0;
	public static final Integer DEFAULT_CNT = 0;

	private static final long serialVersionUID = 1L;

	/**
	* 喜欢过我的数据
	*/
	@ProtoField(label = Label.REPEATED,messageType = MLikeUser.class,tag = 1)
	public List<MLikeUser> list = immutableCopyOf(null);

	/**
	* 是否VIP
	*/
	@ProtoField(tag = 2,type = Datatype.INT32)
	public Integer isVip;

	/**
	* 数量
	*/
	@ProtoField(tag = 3,type = Datatype.INT32)
	public Integer cnt;

	public MLikeMeList() {
	}

	public MLikeMeList(List<MLikeUser> list,Integer isVip,Integer cnt) {
		this.list = immutableCopyOf(list);
		this.isVip = isVip;
		this.cnt = cnt;
	}

	private MLikeMeList(Builder builder) {
		// A builder whose list was never set passes null here, which goes through
		// immutableCopyOf(null) exactly like the field initializer, so both routes give the list
		// the same starting value.
		this(builder.list,builder.isVip,builder.cnt);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if(!(other instanceof MLikeMeList)) return false;
		MLikeMeList o =(MLikeMeList) other ;
		return 
			equals(this.list,o.list) &&			 
			equals(this.isVip,o.isVip) &&			 
			equals(this.cnt,o.cnt);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// A null list seeds the hash with 1, while the other null fields add 0; this differs
			// from MLikeUser and MGoldenInfo, where a null first field seeds 0.
			result = list != null ? list.hashCode() : 1;
			result = result * 37 + (isVip != null ?isVip.hashCode() : 0) ;
			result = result * 37 + (cnt != null ?cnt.hashCode() : 0) ;
			hashCode = result;
		}
		return result;
	}
	public static final class Builder extends Message.Builder<MLikeMeList> {

		private static final long serialVersionUID = 1L;

		public List<MLikeUser> list;

		public Integer isVip;

		public Integer cnt;

		public Builder() {
		}

		public Builder(MLikeMeList message) {
			super(message);
			if (message != null) {
				this.list = copyOf(message.list);
				this.isVip = message.isVip;
				this.cnt = message.cnt;
			}
		}

		@Override
		public MLikeMeList build() {
			return new MLikeMeList(this);
		}
	
	}
}
