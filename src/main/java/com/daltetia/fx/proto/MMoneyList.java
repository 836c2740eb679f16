/*
 * Wire protobuf message that pairs a repeated list of MMoney records under tag 1 with a single
 * string field, money, under tag 2. Builder carries both values into the private constructor. That
 * constructor delegates to the two-argument constructor, so the list is passed through
 * immutableCopyOf there.
 */
package com.daltetia.fx.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MMoneyList extends Message
{

	private static final long serialVersionUID = 1L;

	public static final List<MMoney> DEFAULT_LIST = immutableCopyOf(null);

	@ProtoField(tag = 1, label = Label.REPEATED, messageType = MMoney.class)
	public List<MMoney> list = immutableCopyOf(null);

	public static final String DEFAULT_MONEY = "";

	// 账户余额
	@ProtoField(tag = 2, type = Datatype.STRING)
	public String money;

	public MMoneyList()
	{
	}

	public MMoneyList(final List<MMoney> list, String money)
	{
		this.list = immutableCopyOf(list);
		this.money = money;
	}

	private MMoneyList(final Builder builder)
	{
		this(builder.list, builder.money);
		setBuilder(builder);
	}

	@Override
	public boolean equals(final Object obj)
	{
		if (obj == this)
		{
			return true;
		}
		else if (!(obj instanceof MMoneyList))
		{
			return false;
		}
		MMoneyList o = (MMoneyList) obj;
		return equals(list, o.list) && equals(money, o.money);
	}

	@Override
	public int hashCode()
	{
		int result = hashCode;
		if (result == 0)
		{
			// A null list is seeded with 1, which matches an empty list's hash of 1. An empty list
			// with null money gives 1*37+0 = 37, so the cached value is nonzero.
			result = list != null ? list.hashCode() : 1;
			result = result * 37 + (money != null ? money.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MMoneyList>
	{

		private static final long serialVersionUID = 1L;

		public List<MMoney> list;

		public String money;

		public Builder()
		{
		}

		public Builder(final MMoneyList message)
		{
			super(message);
			// A null source message leaves both builder fields null.
			if (message == null)
			{
				return;
			}
			list = copyOf(message.list);
			money = message.money;
		}

		@Override
		public MMoneyList build()
		{
			return new MMoneyList(this);
		}
	}

}
