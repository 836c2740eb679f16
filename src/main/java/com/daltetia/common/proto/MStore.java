/*
 * Holds one store record as a Wire protobuf message: ten string fields on tags 1 to 10 and a
 * repeated list of MGoods on tag 11. Values are set through the public field-wise constructor, or
 * by filling the nested Builder's public fields and calling build, which forwards them to the
 * private constructor. equals compares all eleven fields, and hashCode combines them in the same
 * order and caches the result in the hashCode field inherited from Message.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MStore extends Message {

	/**
	 * Built by the same immutableCopyOf(null) call that the no-arg constructor uses, so a freshly
	 * made MStore has a goodsList equal to this default.
	 */
	public static final List<MGoods> DEFAULT_GOODSLIST = immutableCopyOf(null);

	public static final String DEFAULT_ID = "";
	public static final String DEFAULT_IMG = "";
	public static final String DEFAULT_TITLE = "";
	public static final String DEFAULT_ADDRESS = "";
	public static final String DEFAULT_INFO = "";
	public static final String DEFAULT_BGIMG = "";
	public static final String DEFAULT_PHONE = "";
	public static final String DEFAULT_LAT = "";
	public static final String DEFAULT_LNG = "";
	public static final String DEFAULT_SELLCNT = "";
	
	private static final long serialVersionUID = 1L;

	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public String id;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public String img;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public String title;

	@ProtoField(tag = 4, type = Message.Datatype.STRING)
	public String address;

	@ProtoField(tag = 5, type = Message.Datatype.STRING)
	public String info;

	@ProtoField(tag = 6, type = Message.Datatype.STRING)
	public String bgimg;
	
	@ProtoField(tag = 7, type = Message.Datatype.STRING)
	public String phone;
	
	@ProtoField(tag = 8, type = Message.Datatype.STRING)
	public String lat;
	
	@ProtoField(tag = 9, type = Message.Datatype.STRING)
	public String lng;
	
	@ProtoField(tag = 10, type = Message.Datatype.STRING)
	public String sellCnt;
	
	/**
	 * messageType names the element class because the List's generic type is erased at runtime,
	 * and REPEATED lets tag 11 occur once per MGoods entry.
	 */
	@ProtoField(label = Message.Label.REPEATED, messageType = MGoods.class, tag = 11)
	public List<MGoods> goodsList;


	public MStore() {
		this.goodsList = immutableCopyOf(null);
	}

	public MStore(String id, String img, String title, String address, String info, String bgimg, String phone, String lat, String lng, String sellCnt,
			List<MGoods> goodsList) {
		this.id = id;
		this.img = img;
		this.title = title;
		this.address = address;
		this.info = info;
		this.bgimg = bgimg;
		this.phone = phone;
		this.lat = lat;
		this.lng = lng;
		this.sellCnt = sellCnt;
		this.goodsList = immutableCopyOf(goodsList);
	}

	private MStore(Builder builder) {
		this(builder.id, builder.img, builder.title, builder.address, builder.info, builder.bgimg, builder.phone, builder.lat, builder.lng, builder.sellCnt, builder.goodsList);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof MStore))
			return false;
		MStore o = (MStore) other;
		return equals(id, o.id) && equals(img, o.img) && equals(title, o.title) && equals(address, o.address) && equals(info, o.info)
				&& equals(bgimg, o.bgimg) && equals(phone, o.phone) && equals(lat, o.lat) && equals(lng, o.lng)
				&& equals(sellCnt, o.sellCnt)
				&& equals(goodsList, o.goodsList);
	}

	@Override
	public int hashCode() {
		// Returns the cached value when it is non-zero, so a hash that really comes out as 0 is
		// recomputed on every call; once cached, the value reflects the public fields as they were
		// at the first call.
		int result = hashCode;
		if (result == 0) {
			result = id != null ? id.hashCode() : 0;
			result = result * 37 + (img != null ? img.hashCode() : 0);
			result = result * 37 + (title != null ? title.hashCode() : 0);
			result = result * 37 + (address != null ? address.hashCode() : 0);
			result = result * 37 + (info != null ? info.hashCode() : 0);
			result = result * 37 + (bgimg != null ? bgimg.hashCode() : 0);
			result = result * 37 + (phone != null ? phone.hashCode() : 0);
			result = result * 37 + (lat != null ? lat.hashCode() : 0);
			result = result * 37 + (lng != null ? lng.hashCode() : 0);
			result = result * 37 + (sellCnt != null ? sellCnt.hashCode() : 0);
			// A null list adds 1 where a null string adds 0. With all strings null and an empty
			// goodsList, the ten string steps leave 0 and this step gives 0 * 37 + 1 = 1, because
			// an empty List also hashes to 1. Multiplying by 37 can overflow int, which wraps
			// silently and is harmless for a hash.
			result = result * 37 + (goodsList != null ? goodsList.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MStore> {

		public String id;
		public String img;
		public String title;
		public String address;
		public String info;
		public String bgimg;
		public String phone;
		public String lat;
		public String lng;
		public String sellCnt;
		public List<MGoods> goodsList;


		private static final long serialVersionUID = 1L;

		public Builder() {
		}

		/**
		 * super(message) runs before the null check, so the base Builder also receives a null
		 * message and every field stays null; the strings are shared with the source, which is
		 * harmless because String is immutable.
		 */
		public Builder(MStore message) {
			super(message);
			if (message == null)
				return;
			this.id = message.id;
			this.img = message.img;
			this.title = message.title;
			this.address = message.address;
			this.info = message.info;
			this.bgimg = message.bgimg;
			this.phone = message.phone;
			this.lat = message.lat;
			this.lng = message.lng;
			this.sellCnt = message.sellCnt;
			this.goodsList = copyOf(message.goodsList);
		}

		

		@Override
		public MStore build() {
			return new MStore(this);
		}
	}
}
