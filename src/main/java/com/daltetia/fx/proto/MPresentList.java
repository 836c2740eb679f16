/*
 * Wire protobuf message wrapping a repeated list of MPresent entries under tag 1, with equals and
 * hashCode based only on that list. Builder.build routes through the private constructor to the
 * one-argument constructor, so built instances get their list from immutableCopyOf.
 */
package com.daltetia.fx.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MPresentList extends Message
{

	private static final long serialVersionUID = 1L;

	public static final List<MPresent> DEFAULT_LIST = immutableCopyOf(null);

	@ProtoField(tag = 1, label = Label.REPEATED, messageType = MPresent.class)
	public List<MPresent> list = immutableCopyOf(null);

	public MPresentList()
	{
	}

	public MPresentList(final List<MPresent> list)
	{
		this.list = immutableCopyOf(list);
	}

	private MPresentList(final Builder builder)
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
		else if (!(obj instanceof MPresentList))
		{
			return false;
		}
		return equals(list, ((MPresentList) obj).list);
	}

	@Override
	public int hashCode()
	{
		int result = hashCode;
		if (result == 0)
		{
			// Null and empty lists both hash to 1, so the cached value is nonzero and later calls
			// reuse it.
			result = (list != null ? list.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MPresentList>
	{

		private static final long serialVersionUID = 1L;

		public List<MPresent> list;

		public Builder()
		{
		}

		public Builder(final MPresentList message)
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
		public MPresentList build()
		{
			return new MPresentList(this);
		}
	}

}
