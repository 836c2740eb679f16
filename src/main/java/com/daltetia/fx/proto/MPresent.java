/*
 * Wire protobuf message with six optional string fields under tags 1 to 6: id, img, title, price,
 * username and userid. Builder keeps public copies of the six fields. build sends them through the
 * private constructor to the public one and then calls setBuilder. equals and hashCode cover all
 * six fields in declaration order, and the hash is cached in the inherited hashCode field.
 */
package com.daltetia.fx.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 积分及奖品
 */
public final class MPresent extends Message
{

	private static final long serialVersionUID = 1L;

	public static final String DEFAULT_ID = "";

	@ProtoField(tag = 1, type = Datatype.STRING)
	public String id;

	public static final String DEFAULT_IMG = "";

	@ProtoField(tag = 2, type = Datatype.STRING)
	public String img;

	public static final String DEFAULT_TITLE = "";

	@ProtoField(tag = 3, type = Datatype.STRING)
	public String title;
	
	public static final String DEFAULT_PRICE = "";

	/**
	 * 价格
	 */
	@ProtoField(tag = 4, type = Datatype.STRING)
	public String price;

	public static final String DEFAULT_USERNAME = "";

	@ProtoField(tag = 5, type = Datatype.STRING)
	public String username;

	public static final String DEFAULT_USERID = "";

	@ProtoField(tag = 6, type = Datatype.STRING)
	public String userid;

	/**
	 * Parameters are all strings and positional, so the call in the private Builder constructor
	 * must keep this order. Swapping username and userid causes no compile error.
	 */
	public MPresent(String id, String img, String title, String price, String username, String userid)
	{
		this.id = id;
		this.img = img;
		this.title = title;
		this.price = price;
		this.username = username;
		this.userid = userid;
	}

	public MPresent()
	{
	}

	private MPresent(Builder builder)
	{
		this(builder.id, builder.img, builder.title, builder.price, builder.username, builder.userid);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
		{
			return true;
		}
		else if (!(obj instanceof MPresent))
		{
			return false;
		}
		MPresent o = (MPresent) obj;
		return equals(id, o.id) && equals(img, o.img) && equals(title, o.title) && equals(price, o.price) && equals(username, o.username) && equals(userid, o.userid);
	}

	@Override
	public int hashCode()
	{
		int result = hashCode;
		if (result == 0)
		{
			// Nulls count as 0 and each step multiplies by 37. With only userid set to a string
			// whose hash is h, the result is h, because the five earlier fields leave 0.
			result = id != null ? id.hashCode() : 0;
			result = result * 37 + (img != null ? img.hashCode() : 0);
			result = result * 37 + (title != null ? title.hashCode() : 0);
			result = result * 37 + (price != null ? price.hashCode() : 0);
			result = result * 37 + (username != null ? username.hashCode() : 0);
			result = result * 37 + (userid != null ? userid.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MPresent>
	{

		private static final long serialVersionUID = 1L;

		public String id;

		public String img;

		public String title;

		public String price;

		public String username;

		public String userid;

		public Builder()
		{
		}

		public Builder(MPresent message)
		{
			super(message);
			if (message == null)
			{
				return;
			}
			id = message.id;
			img = message.img;
			title = message.title;
			price = message.price;
			username = message.username;
			userid = message.userid;
		}

		@Override
		public MPresent build()
		{
			return new MPresent(this);
		}
	}

}
