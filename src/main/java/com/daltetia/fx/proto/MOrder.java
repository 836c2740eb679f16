/*
 * Wire protobuf message for a single order with ten optional fields under tags 1 to 10. state is
 * the only INT32, and everything else, prices included, is held as a string. Builder holds public
 * copies of all ten fields. build passes the builder to the private constructor, which forwards
 * the fields positionally to the ten-argument public constructor and then calls setBuilder. equals
 * and hashCode compare and fold the same ten fields in declaration order, and the hash is cached
 * in the inherited hashCode field.
 */
package com.daltetia.fx.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MOrder extends Message
{

	private static final long serialVersionUID = 1L;

	public static final String DEFAULT_ID = "";

	@ProtoField(tag = 1, type = Datatype.STRING)
	public String id;

	public static final String DEFAULT_TITLE = "";

	@ProtoField(tag = 2, type = Datatype.STRING)
	public String title;

	public static final String DEFAULT_PRICE = "";

	@ProtoField(tag = 3, type = Datatype.STRING)
	public String price;

	public static final String DEFAULT_OLDPRICE = "";

	/**
	 * Tag numbers, not field names, identify values in encoded protobuf data. Changing a tag here
	 * breaks reading of data written under the old tag.
	 */
	@ProtoField(tag = 4, type = Datatype.STRING)
	public String oldprice;

	public static final String DEFAULT_TIME = "";

	@ProtoField(tag = 5, type = Datatype.STRING)
	public String time;

	/**
	 * The constructors do not assign this default, so state stays null until it is set.
	 */
	public static final Integer DEFAULT_STATE = 0;

	@ProtoField(tag = 6, type = Datatype.INT32)
	public Integer state;

	public static final String DEFAULT_GID = "";

	@ProtoField(tag = 7, type = Datatype.STRING)
	public String gid;

	public static final String DEFAULT_STOREID = "";

	@ProtoField(tag = 8, type = Datatype.STRING)
	public String storeid;

	public static final String DEFAULT_STORENAME = "";

	@ProtoField(tag = 9, type = Datatype.STRING)
	public String storename;

	public static final String DEFAULT_GOODSIMG = "";

	@ProtoField(tag = 10, type = Datatype.STRING)
	public String goodsimg;

	/**
	 * Arguments are positional and nine of the ten are strings, so swapping price and oldprice, or
	 * storeid and storename, still compiles. The private Builder constructor relies on this exact
	 * order.
	 */
	public MOrder(String id, String title, String price, String oldprice, String time, Integer state, String gid, String storeid, String storename, String goodsimg)
	{
		this.id = id;
		this.title = title;
		this.price = price;
		this.oldprice = oldprice;
		this.time = time;
		this.state = state;
		this.gid = gid;
		this.storeid = storeid;
		this.storename = storename;
		this.goodsimg = goodsimg;
	}

	public MOrder()
	{
	}

	private MOrder(Builder builder)
	{
		this(builder.id, builder.title, builder.price, builder.oldprice, builder.time, builder.state, builder.gid, builder.storeid, builder.storename, builder.goodsimg);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
		{
			return true;
		}
		else if (!(obj instanceof MOrder))
		{
			return false;
		}
		MOrder o = (MOrder) obj;
		return equals(id, o.id) && equals(title, o.title) && equals(price, o.price) && equals(oldprice, o.oldprice) && equals(time, o.time) && equals(state, o.state) && equals(gid, o.gid)
				&& equals(storeid, o.storeid) && equals(storename, o.storename) && equals(goodsimg, o.goodsimg);
	}

	@Override
	public int hashCode()
	{
		int result = hashCode;
		if (result == 0)
		{
			// Each step multiplies by 37 and adds the next field's hash, or 0 for null. With only
			// state = 1 set, the result is 1 after state, then 37 after gid, 1369 after storeid,
			// 50653 after storename and 1874161 after goodsimg.
			result = id != null ? id.hashCode() : 0;
			result = result * 37 + (title != null ? title.hashCode() : 0);
			result = result * 37 + (price != null ? price.hashCode() : 0);
			result = result * 37 + (oldprice != null ? oldprice.hashCode() : 0);
			result = result * 37 + (time != null ? time.hashCode() : 0);
			result = result * 37 + (state != null ? state.hashCode() : 0);
			result = result * 37 + (gid != null ? gid.hashCode() : 0);
			result = result * 37 + (storeid != null ? storeid.hashCode() : 0);
			result = result * 37 + (storename != null ? storename.hashCode() : 0);
			result = result * 37 + (goodsimg != null ? goodsimg.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MOrder>
	{

		private static final long serialVersionUID = 1L;

		public String id;

		public String title;

		public String price;

		public String oldprice;

		public String time;

		public Integer state;

		public String gid;

		public String storeid;

		public String storename;

		public String goodsimg;

		public Builder()
		{
		}

		public Builder(MOrder message)
		{
			super(message);
			if (message == null)
			{
				return;
			}
			id = message.id;
			title = message.title;
			price = message.price;
			oldprice = message.oldprice;
			time = message.time;
			state = message.state;
			gid = message.gid;
			storeid = message.storeid;
			storename = message.storename;
			goodsimg = message.goodsimg;
		}

		@Override
		public MOrder build()
		{
			return new MOrder(this);
		}
	}

}
