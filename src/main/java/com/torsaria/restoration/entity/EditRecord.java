/*
 * Stores one edit record in LitePal and passes it between components as a Parcelable.
 * writeToParcel writes id, type, img, bodyPath, savePath, saveTime and idPhotoTitle, and the
 * Parcel constructor reads them back in exactly that order. The string fields are never null: the
 * no-argument constructor sets them to empty strings, the setters reject null, and the Parcel
 * constructor turns a null read into an empty string.
 */
package com.torsaria.restoration.entity;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.litepal.crud.LitePalSupport;

public final class EditRecord extends LitePalSupport implements Parcelable {
	/**
	 * Parcelable requires this public static CREATOR field; the framework uses it to rebuild
	 * instances from a Parcel.
	 */
	public static final CREATOR CREATOR = new CREATOR(null);
	private long id;
	private int type;
	private String img;
	private String bodyPath;
	private String savePath;
	private long saveTime;
	private String idPhotoTitle;

	public EditRecord() {
		this.img = "";
		this.bodyPath = "";
		this.savePath = "";
		this.idPhotoTitle = "";
	}

	/**
	 * Reads must follow writeToParcel's order field by field; reordering either side shifts every
	 * later value.
	 */
	public EditRecord(Parcel parcel) {
		this();
		Intrinsics.checkNotNullParameter(parcel, "parcel");
		this.id = parcel.readLong();
		this.type = parcel.readInt();
		String img = parcel.readString();
		if (img == null) {
			img = "";
		}
		this.img = img;
		String bodyPath = parcel.readString();
		if (bodyPath == null) {
			bodyPath = "";
		}
		this.bodyPath = bodyPath;
		String savePath = parcel.readString();
		if (savePath == null) {
			savePath = "";
		}
		this.savePath = savePath;
		this.saveTime = parcel.readLong();
		String idPhotoTitle = parcel.readString();
		if (idPhotoTitle == null) {
			idPhotoTitle = "";
		}
		this.idPhotoTitle = idPhotoTitle;
	}

	@Override
	public int describeContents() {
		// Returns 0, as the record holds no file descriptors.
		return 0;
	}

	public final String getBodyPath() {
		return this.bodyPath;
	}

	public final long getId() {
		return this.id;
	}

	public final String getIdPhotoTitle() {
		return this.idPhotoTitle;
	}

	public final String getImg() {
		return this.img;
	}

	public final String getSavePath() {
		return this.savePath;
	}

	public final long getSaveTime() {
		return this.saveTime;
	}

	public final int getType() {
		return this.type;
	}

	public final void setBodyPath(String bodyPath) {
		Intrinsics.checkNotNullParameter(bodyPath, "<set-?>");
		this.bodyPath = bodyPath;
	}

	public final void setId(long id) {
		this.id = id;
	}

	public final void setIdPhotoTitle(String idPhotoTitle) {
		Intrinsics.checkNotNullParameter(idPhotoTitle, "<set-?>");
		this.idPhotoTitle = idPhotoTitle;
	}

	public final void setImg(String img) {
		Intrinsics.checkNotNullParameter(img, "<set-?>");
		this.img = img;
	}

	public final void setSavePath(String savePath) {
		Intrinsics.checkNotNullParameter(savePath, "<set-?>");
		this.savePath = savePath;
	}

	public final void setSaveTime(long saveTime) {
		this.saveTime = saveTime;
	}

	public final void setType(int type) {
		this.type = type;
	}

	/**
	 * Keep this in step with the Parcel constructor: a field added here must be read there at the
	 * same place.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int i) {
		Intrinsics.checkNotNullParameter(parcel, "parcel");
		parcel.writeLong(this.id);
		parcel.writeInt(this.type);
		parcel.writeString(this.img);
		parcel.writeString(this.bodyPath);
		parcel.writeString(this.savePath);
		parcel.writeLong(this.saveTime);
		parcel.writeString(this.idPhotoTitle);
	}

	public static final class CREATOR implements Parcelable.Creator<EditRecord> {
		private CREATOR() {
		}

		public CREATOR(DefaultConstructorMarker marker) {
			this();
		}

		@Override
		public EditRecord createFromParcel(Parcel parcel) {
			Intrinsics.checkNotNullParameter(parcel, "parcel");
			return new EditRecord(parcel);
		}

		@Override
		public EditRecord[] newArray(int i) {
			// Returns an array of i null slots for the framework to fill.
			return new EditRecord[i];
		}
	}
}
