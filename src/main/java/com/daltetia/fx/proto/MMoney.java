/*
 * Wire protobuf message for one balance-change record with six optional fields under tags 1 to 6:
 * five strings, amounts included, and type as an INT32. Builder mirrors the fields as public
 * mutable slots. build hands the builder to the private constructor, which passes every slot
 * positionally to the public constructor and then calls setBuilder. equals and hashCode both cover
 * all six fields in declaration order, and the hash is cached in the inherited hashCode field.
 */
package com.daltetia.fx.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 余额变动记录
 */
public final class MMoney extends Message
{

	private static final long serialVersionUID = 1L;

	public static final String DEFAULT_ID = "";

	public static final String DEFAULT_TIME = "";

	public static final String DEFAULT_REMARK = "";

	public static final String DEFAULT_TOTALPRICE = "";

	public static final String DEFAULT_PRICE = "";

	/**
	 * No constructor shown here applies the DEFAULT_ constants, so a field left unset stays null
	 * rather than taking its default.
	 */
	public static final Integer DEFAULT_TYPE = 0;

	@ProtoField(tag = 1, type = Datatype.STRING)
	public String id;

	@ProtoField(tag = 2, type = Datatype.STRING)
	public String time;

	@ProtoField(tag = 3, type = Datatype.STRING)
	public String remark;

	@ProtoField(tag = 4, type = Datatype.STRING)
	public String totalPrice;

	// 变动金额
	@ProtoField(tag = 5, type = Datatype.STRING)
	public String price;

	@ProtoField(tag = 6, type = Datatype.INT32)
	public Integer type;

	public MMoney(String id, String time, String remark, String totalPrice, String price, Integer type)
	{
		this.id = id;
		this.time = time;
		this.remark = remark;
		this.totalPrice = totalPrice;
		this.price = price;
		this.type = type;
	}

	public MMoney()
	{
	}

	private MMoney(Builder builder)
	{
		this(builder.id, builder.time, builder.remark, builder.totalPrice, builder.price, builder.type);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
		{
			return true;
		}
		else if (!(obj instanceof MMoney))
		{
			return false;
		}
		MMoney o = (MMoney) obj;
		return equals(id, o.id) && equals(time, o.time) && equals(remark, o.remark) && equals(totalPrice, o.totalPrice) && equals(price, o.price) && equals(type, o.type);
	}

	@Override
	public int hashCode()
	{
		int result = hashCode;
		if (result == 0)
		{
			// Each step multiplies by 37 and adds the next field's hash, or 0 for null. With only
			// type = 2 set, the five earlier steps leave 0 and the result is 0*37+2 = 2. When
			// every field is null the result is 0, which the cache treats as not computed, so it
			// is recomputed on each call.
			result = id != null ? id.hashCode() : 0;
			result = result * 37 + (time != null ? time.hashCode() : 0);
			result = result * 37 + (remark != null ? remark.hashCode() : 0);
			result = result * 37 + (totalPrice != null ? totalPrice.hashCode() : 0);
			result = result * 37 + (price != null ? price.hashCode() : 0);
			result = result * 37 + (type != null ? type.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MMoney>
	{

		private static final long serialVersionUID = 1L;

		public String id;

		public String time;

		public String remark;

		public String totalPrice;

		public String price;

		public Integer type;

		public Builder()
		{
		}

		public Builder(MMoney message)
		{
			super(message);
			if (message == null)
			{
				return;
			}
			id = message.id;
			time = message.time;
			remark = message.remark;
			totalPrice = message.totalPrice;
			price = message.price;
			type = message.type;
		}

		@Override
		public MMoney build()
		{
			return new MMoney(this);
		}
	}

}
