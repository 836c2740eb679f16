/*
 * MGoods is a Wire protobuf message with seven string fields under tags 1 to 7, all optional and
 * null when unset. A message is filled either through the seven-argument constructor or by setting
 * a Builder's public fields and calling build(). The private builder constructor reuses the field
 * constructor and then keeps the builder's unknown fields. equals requires every field to match,
 * and hashCode folds the fields in declaration order with factor 37, caching the first non-zero
 * result in the inherited hashCode field.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MGoods extends Message {
	/**
	 * Each string constant is "", but the fields start as null rather than taking these values.
	 */
	public static final String DEFAULT_ID = "";
	public static final String DEFAULT_IMG = "";
	public static final String DEFAULT_TITLE = "";
	public static final String DEFAULT_PRICE = "";
	public static final String DEFAULT_OLDPRICE = "";
	public static final String DEFAULT_DETAILURL = "";
	public static final String DEFAULT_SELLCNT = "";
	private static final long serialVersionUID = 1L;
	@ProtoField(tag = 1, type = Datatype.STRING)
	public String id;
	@ProtoField(tag = 2, type = Datatype.STRING)
	public String img;
	@ProtoField(tag = 3, type = Datatype.STRING)
	public String title;
	@ProtoField(tag = 4, type = Datatype.STRING)
	public String price;
	@ProtoField(tag = 5, type = Datatype.STRING)
	public String oldPrice;
	@ProtoField(tag = 6, type = Datatype.STRING)
	public String detailUrl;
	@ProtoField(tag = 7, type = Datatype.STRING)
	public String sellCnt;

	public MGoods() {

	}

	public MGoods(String id, String img, String title, String price,
			String oldPrice, String detailUrl, String sellCnt) {
		this.id = id;
		this.img = img;
		this.title = title;
		this.price = price;
		this.oldPrice = oldPrice;
		this.detailUrl = detailUrl;
		this.sellCnt = sellCnt;
	}

	/**
	 * The field values are set first, and setBuilder then carries over any unknown fields gathered
	 * on the builder.
	 */
	private MGoods(Builder builder) {
		this(builder.id, builder.img, builder.title, builder.price,
				builder.oldPrice, builder.detailUrl, builder.sellCnt);
		setBuilder(builder);
	}

	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MGoods))
			return false;
		MGoods other = (MGoods) obj;
		// Message's equals helper is null-safe, so two nulls match, but null and "" do not.
		return (equals(id, other.id) && equals(img, other.img)
				&& equals(title, other.title) && equals(price, other.price)
				&& equals(oldPrice, other.oldPrice)
				&& equals(detailUrl, other.detailUrl) && equals(sellCnt,
					other.sellCnt));
	}

	public int hashCode() {
		int hashcode = this.hashCode;
		// Each field adds its hash after the running total is multiplied by 37, so order matters.
		// With only title "a" set, 97 becomes 3589, 132793, 4913341, then 181793617 after the last
		// three null fields.
		if (hashcode == 0) {
			hashcode = (this.id != null ? this.id.hashCode() : 0);
			hashcode = hashcode * 37
					+ (this.img != null ? this.img.hashCode() : 0);
			hashcode = hashcode * 37
					+ (this.title != null ? this.title.hashCode() : 0);
			hashcode = hashcode * 37
					+ (this.price != null ? this.price.hashCode() : 0);
			hashcode = hashcode * 37
					+ (this.oldPrice != null ? this.oldPrice.hashCode() : 0);
			hashcode = hashcode * 37
					+ (this.detailUrl != null ? this.detailUrl.hashCode() : 0);
			hashcode = hashcode * 37
					+ (this.sellCnt != null ? this.sellCnt.hashCode() : 0);
			this.hashCode = hashcode;
		}
		return hashcode;
	}

	public static final class Builder extends Message.Builder<MGoods> {
		private static final long serialVersionUID = 1L;
		public String id;
		public String img;
		public String title;
		public String price;
		public String oldPrice;
		public String detailUrl;
		public String sellCnt;

		public Builder() {
		}

		/**
		 * Copies all seven fields and the unknown fields so a message can be edited and rebuilt; a
		 * null message leaves an empty builder.
		 */
		public Builder(MGoods message) {
			super(message);
			if (message == null)
				return;
			this.id = message.id;
			this.img = message.img;
			this.title = message.title;
			this.price = message.price;
			this.oldPrice = message.oldPrice;
			this.detailUrl = message.detailUrl;
			this.sellCnt = message.sellCnt;
		}

		/**
		 * Nothing is validated, so an empty builder yields a message with every field null.
		 */
		public MGoods build() {
			return new MGoods(this);
		}
	}
}
