/*
 * A Wire protobuf message with one repeated field, a list of MUserPhoto entries on tag 1. Its
 * structure matches MUserMiniList. The constructors wrap the given list with immutableCopyOf, the
 * Builder copies a message's list with copyOf, and build() goes through the private constructor.
 * equals compares the lists, and hashCode caches the list hash.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MUserPhotoList extends Message {

	private static final long serialVersionUID = 1L;

	public static final List<MUserPhoto> DEFAULT_PHOTOS = immutableCopyOf(null);

	@ProtoField(tag = 1, label = Message.Label.REPEATED, messageType = MUserPhoto.class)
	public List<MUserPhoto> photos;

	public MUserPhotoList() {
		super();
		this.photos = immutableCopyOf(null);
	}

	public MUserPhotoList(List<MUserPhoto> photos) {
		super();
		this.photos = immutableCopyOf(photos);
	}

	private MUserPhotoList(Builder builder) {
		this(builder.photos);
		setBuilder(builder);
	}

	public static final class Builder extends Message.Builder<MUserPhotoList> {

		private static final long serialVersionUID = 1L;

		public List<MUserPhoto> photos;

		public Builder() {
		}

		public Builder(MUserPhotoList message) {
			super(message);
			if (message == null)
				return;
			this.photos = copyOf(message.photos);
		}

		@Override
		public MUserPhotoList build() {
			return new MUserPhotoList(this);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MUserPhotoList))
			return false;
		MUserPhotoList o = (MUserPhotoList) obj;
		return equals(photos, o.photos);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// The fallback of 1 for a null list equals the hash of an empty list. Either way the
		// cached value is nonzero, so later calls return the stored field.
		return result == 0 ? (hashCode = photos != null ? photos.hashCode() : 1)
				: result;
	}
}
