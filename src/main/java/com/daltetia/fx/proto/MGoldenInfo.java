/*
 * Holds one record as a Wire protobuf message with seven optional fields tagged 1 to 7, one of
 * them a nested MVipInfo. A value is made either through the public constructors, which assign
 * fields directly, or through Builder, whose build passes every builder field into the private
 * constructor. Builder(MGoldenInfo) copies an existing message so that a changed copy can be
 * built, and equals and hashCode cover the same seven fields.
 */
package com.daltetia.fx.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MGoldenInfo extends Message {

	public static final String DEFAULT_ID = "";
	public static final String DEFAULT_GOLDENCNT = "";
	/**
	 * None of the constructors here assign these DEFAULT_ constants, so a field that is never set
	 * stays null rather than taking, for example, 0F for glodenRate.
	 */
	public static final Float DEFAULT_GLODENRATE = 0F;
	public static final String DEFAULT_HEADIMG = "";
	public static final String DEFAULT_NICKNAME = "";
	public static final Integer DEFAULT_ISREALNAME = 0;

	private static final long serialVersionUID = 1L;

	/**
	* 用户ID
	*/
	@ProtoField(tag = 1,type = Datatype.STRING)
	public String id;

	@ProtoField(tag = 2,type = Datatype.STRING)
	public String goldenCnt;

	@ProtoField(tag = 3,type = Datatype.FLOAT)
	public Float glodenRate;

	/**
	* 头像
	*/
	@ProtoField(tag = 4,type = Datatype.STRING)
	public String headimg;

	/**
	* 昵称
	*/
	@ProtoField(tag = 5,type = Datatype.STRING)
	public String nickname;

	/**
	* 实名状态
	*/
	@ProtoField(tag = 6,type = Datatype.INT32)
	public Integer isRealName;

	/**
	* VIP信息
	*/
	@ProtoField(tag = 7)
	public MVipInfo vip;

	public MGoldenInfo(String id,String goldenCnt,Float glodenRate,String headimg,String nickname,Integer isRealName,MVipInfo vip) {
		this.id = id;
		this.goldenCnt = goldenCnt;
		this.glodenRate = glodenRate;
		this.headimg = headimg;
		this.nickname = nickname;
		this.isRealName = isRealName;
		this.vip = vip;
	}

	public MGoldenInfo() {
	}

	/**
	 * Field values pass through the public constructor first; setBuilder then hands the builder to
	 * the Wire Message base class.
	 */
	private MGoldenInfo(Builder builder) {
		this(builder.id,builder.goldenCnt,builder.glodenRate,builder.headimg,builder.nickname,builder.isRealName,builder.vip);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if(!(other instanceof MGoldenInfo)) return false;
		MGoldenInfo o =(MGoldenInfo) other ;
		return 
			equals(this.id,o.id) &&			 
			equals(this.goldenCnt,o.goldenCnt) &&			 
			equals(this.glodenRate,o.glodenRate) &&			 
			equals(this.headimg,o.headimg) &&			 
			equals(this.nickname,o.nickname) &&			 
			equals(this.isRealName,o.isRealName) &&			 
			equals(this.vip,o.vip);
	}

	@Override
	public int hashCode() {
		// The hash is cached in the inherited hashCode field, and 0 means not yet computed.
		// Because the fields are public and mutable, a change after the first call leaves the
		// cached value out of date. A message with all fields null gives 0 at every step, so it is
		// recomputed on each call.
		int result = hashCode;
		if (result == 0) {
			result = id != null ? id.hashCode() : 0;
			result = result * 37 + (goldenCnt != null ?goldenCnt.hashCode() : 0) ;
			result = result * 37 + (glodenRate != null ?glodenRate.hashCode() : 0) ;
			result = result * 37 + (headimg != null ?headimg.hashCode() : 0) ;
			result = result * 37 + (nickname != null ?nickname.hashCode() : 0) ;
			result = result * 37 + (isRealName != null ?isRealName.hashCode() : 0) ;
			result = result * 37 + (vip != null ?vip.hashCode() : 0) ;
			hashCode = result;
		}
		return result;
	}
	public static final class Builder extends Message.Builder<MGoldenInfo> {

		private static final long serialVersionUID = 1L;

		public String id;

		public String goldenCnt;

		public Float glodenRate;

		public String headimg;

		public String nickname;

		public Integer isRealName;

		public MVipInfo vip;

		public Builder() {
		}

		public Builder(MGoldenInfo message) {
			super(message);
			// A null message leaves every builder field null; otherwise values are copied by
			// reference, so the nested vip object is shared with the source message.
			if (message != null) {
				this.id = message.id;
				this.goldenCnt = message.goldenCnt;
				this.glodenRate = message.glodenRate;
				this.headimg = message.headimg;
				this.nickname = message.nickname;
				this.isRealName = message.isRealName;
				this.vip = message.vip;
			}
		}

		@Override
		public MGoldenInfo build() {
			return new MGoldenInfo(this);
		}
	
	}
}
