/*
 * Wire protobuf message wrapping a repeated list of MOrder entries under tag 1, with equals and
 * hashCode based only on that list. Builder.build goes through the private constructor to the
 * one-argument constructor, so built instances get their list from immutableCopyOf.
 */
package com.daltetia.fx.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MOrderList extends Message
{

	private static final long serialVersionUID = 1L;

	public static final List<MOrder> DEFAULT_LIST = immutableCopyOf(null);

	@ProtoField(tag = 1, label = Label.REPEATED, messageType = MOrder.class)
	public List<MOrder> list = immutableCopyOf(null);

	public MOrderList()
	{
	}

	public MOrderList(final List<MOrder> list)
	{
		this.list = immutableCopyOf(list);
	}

	private MOrderList(final Builder builder)
	{
		this(builder.list);
		setBuilder(builder);
	}

	@Override
	public boolean equals(final Object obj)
	{
		if (obj == this)
		{
			return true;
		}
		else if (!(obj instanceof MOrderList))
		{
			return false;
		}
		return equals(list, ((MOrderList) obj).list);
	}

	@Override
	public int hashCode()
	{
		int result = hashCode;
		if (result == 0)
		{
			// Null and empty lists both hash to 1, so the cached value is nonzero and is not
			// recomputed.
			result = (list != null ? list.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MOrderList>
	{

		private static final long serialVersionUID = 1L;

		public List<MOrder> list;

		public Builder()
		{
		}

		public Builder(final MOrderList message)
		{
			super(message);
			// A null message leaves list null in the builder.
			if (message == null)
			{
				return;
			}
			list = copyOf(message.list);
		}

		@Override
		public MOrderList build()
		{
			return new MOrderList(this);
		}
	}

}
