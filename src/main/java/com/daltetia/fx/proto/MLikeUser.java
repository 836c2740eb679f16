/*
 * Wire protobuf message for one entry of the list that MLikeMeList carries, with seven optional
 * fields tagged 1 to 7, including a nested MVipInfo. Construction follows the same two routes as
 * MGoldenInfo: direct public constructors, or a Builder whose build feeds the private constructor.
 * equals and hashCode cover all seven fields.
 */
package com.daltetia.fx.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
* 喜欢过用户数据
*/
public final class MLikeUser extends Message {

	public static final String DEFAULT_ID = "";
	public static final String DEFAULT_NICKNAME = "";
	public static final String DEFAULT_HEADIMG = "";
	/**
	 * The constructors here never assign the DEFAULT_ constants, so an unset sex or isRealName
	 * reads as null, not 0.
	 */
	public static final Integer DEFAULT_SEX = 0;
	public static final Integer DEFAULT_ISREALNAME = 0;
	public static final String DEFAULT_TIME = "";

	private static final long serialVersionUID = 1L;

	/**
	* 用户ID
	*/
	@ProtoField(tag = 1,type = Datatype.STRING)
	public String id;

	/**
	* 昵称
	*/
	@ProtoField(tag = 2,type = Datatype.STRING)
	public String nickName;

	/**
	* 头像
	*/
	@ProtoField(tag = 3,type = Datatype.STRING)
	public String headImg;

	/**
	* 性别
	*/
	@ProtoField(tag = 4,type = Datatype.INT32)
	public Integer sex;

	/**
	* VIP信息
	*/
	@ProtoField(tag = 5)
	public MVipInfo vip;

	/**
	* 实名状态
	*/
	@ProtoField(tag = 6,type = Datatype.INT32)
	public Integer isRealName;

	/**
	* 喜欢时间
	*/
	@ProtoField(tag = 7,type = Datatype.STRING)
	public String time;

	/**
	 * Parameters follow tag order, which puts vip before isRealName and time. Callers passing
	 * arguments by position must match that order, because sex and isRealName are both Integer and
	 * the three leading Strings share a type, so a swap still compiles.
	 */
	public MLikeUser(String id,String nickName,String headImg,Integer sex,MVipInfo vip,Integer isRealName,String time) {
		this.id = id;
		this.nickName = nickName;
		this.headImg = headImg;
		this.sex = sex;
		this.vip = vip;
		this.isRealName = isRealName;
		this.time = time;
	}

	public MLikeUser() {
	}

	private MLikeUser(Builder builder) {
		this(builder.id,builder.nickName,builder.headImg,builder.sex,builder.vip,builder.isRealName,builder.time);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if(!(other instanceof MLikeUser)) return false;
		MLikeUser o =(MLikeUser) other ;
		return 
			equals(this.id,o.id) &&			 
			equals(this.nickName,o.nickName) &&			 
			equals(this.headImg,o.headImg) &&			 
			equals(this.sex,o.sex) &&			 
			equals(this.vip,o.vip) &&			 
			equals(this.isRealName,o.isRealName) &&			 
			equals(this.time,o.time);
	}

	@Override
	public int hashCode() {
		// Caching works as in the other messages: 0 marks an uncomputed hash, so the fields must
		// not change after the first call. An all-null message gives 0 at every step and is
		// rehashed on each call.
		int result = hashCode;
		if (result == 0) {
			result = id != null ? id.hashCode() : 0;
			result = result * 37 + (nickName != null ?nickName.hashCode() : 0) ;
			result = result * 37 + (headImg != null ?headImg.hashCode() : 0) ;
			result = result * 37 + (sex != null ?sex.hashCode() : 0) ;
			result = result * 37 + (vip != null ?vip.hashCode() : 0) ;
			result = result * 37 + (isRealName != null ?isRealName.hashCode() : 0) ;
			result = result * 37 + (time != null ?time.hashCode() : 0) ;
			hashCode = result;
		}
		return result;
	}
	public static final class Builder extends Message.Builder<MLikeUser> {

		private static final long serialVersionUID = 1L;

		public String id;

		public String nickName;

		public String headImg;

		public Integer sex;

		public MVipInfo vip;

		public Integer isRealName;

		public String time;

		public Builder() {
		}

		public Builder(MLikeUser message) {
			super(message);
			// Values are copied by reference, so the new builder shares the source's vip object; a
			// null source leaves all seven fields null.
			if (message != null) {
				this.id = message.id;
				this.nickName = message.nickName;
				this.headImg = message.headImg;
				this.sex = message.sex;
				this.vip = message.vip;
				this.isRealName = message.isRealName;
				this.time = message.time;
			}
		}

		@Override
		public MLikeUser build() {
			return new MLikeUser(this);
		}
	
	}
}
