/*
 * Holds an IdPhoto entry's title, type, dpi (default 300), electronic and printing width and
 * height, and minimum and maximum size, and carries it as a Parcelable. Identity rests on id
 * alone: equals and hashCode ignore every other field, so two entries with one id match in sets
 * and maps. title and type are never null, since the setters reject null and parcel reads fall
 * back to empty strings. writeToParcel and the Parcel constructor must list fields in the same
 * order.
 */
package com.torsaria.restoration.entity;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IdPhoto implements Parcelable {
	/**
	 * Parcelable requires this static CREATOR; the framework calls it to rebuild instances.
	 */
	public static final CREATOR CREATOR = new CREATOR(null);
	private String title = "";
	private String type = "";
	/**
	 * 300 stays when no other value is set or read from a parcel.
	 */
	private long dpi = 300;
	private long id;
	private int electronicHeight;
	private int electronicWidth;
	private int printingHeight;
	private int printingWidth;
	private long minSize;
	private long maxSize;

	public IdPhoto() {
	}

	/**
	 * Field order: id, title, electronic width then height, printing width then height, type, min
	 * size, max size, dpi; a null title or type becomes an empty string.
	 */
	public IdPhoto(Parcel parcel) {
		this();
		Intrinsics.checkNotNullParameter(parcel, "parcel");
		this.id = parcel.readLong();
		String title = parcel.readString();
		if (title == null) {
			title = "";
		}
		this.title = title;
		this.electronicWidth = parcel.readInt();
		this.electronicHeight = parcel.readInt();
		this.printingWidth = parcel.readInt();
		this.printingHeight = parcel.readInt();
		String type = parcel.readString();
		this.type = type != null ? type : "";
		this.minSize = parcel.readLong();
		this.maxSize = parcel.readLong();
		this.dpi = parcel.readLong();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof IdPhoto)) {
			return false;
		}
		return this.id == ((IdPhoto) obj).id;
	}

	public final long getDpi() {
		return this.dpi;
	}

	public final int getElectronicHeight() {
		return this.electronicHeight;
	}

	public final int getElectronicWidth() {
		return this.electronicWidth;
	}

	public final long getId() {
		return this.id;
	}

	public final long getMaxSize() {
		return this.maxSize;
	}

	public final long getMinSize() {
		return this.minSize;
	}

	public final int getPrintingHeight() {
		return this.printingHeight;
	}

	public final int getPrintingWidth() {
		return this.printingWidth;
	}

	public final String getTitle() {
		return this.title;
	}

	public final String getType() {
		return this.type;
	}

	@Override
	public int hashCode() {
		// Long.hashCode folds the id as (int)(id ^ (id >>> 32)), matching the id-only equals; for
		// id 5 it gives 5.
		return Long.valueOf(this.id).hashCode();
	}

	public final void setDpi(long dpi) {
		this.dpi = dpi;
	}

	public final void setElectronicHeight(int electronicHeight) {
		this.electronicHeight = electronicHeight;
	}

	public final void setElectronicWidth(int electronicWidth) {
		this.electronicWidth = electronicWidth;
	}

	public final void setId(long id) {
		this.id = id;
	}

	public final void setMaxSize(long maxSize) {
		this.maxSize = maxSize;
	}

	public final void setMinSize(long minSize) {
		this.minSize = minSize;
	}

	public final void setPrintingHeight(int printingHeight) {
		this.printingHeight = printingHeight;
	}

	public final void setPrintingWidth(int printingWidth) {
		this.printingWidth = printingWidth;
	}

	public final void setTitle(String title) {
		Intrinsics.checkNotNullParameter(title, "<set-?>");
		this.title = title;
	}

	public final void setType(String type) {
		Intrinsics.checkNotNullParameter(type, "<set-?>");
		this.type = type;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		Intrinsics.checkNotNullParameter(parcel, "parcel");
		parcel.writeLong(this.id);
		parcel.writeString(this.title);
		parcel.writeInt(this.electronicWidth);
		parcel.writeInt(this.electronicHeight);
		parcel.writeInt(this.printingWidth);
		parcel.writeInt(this.printingHeight);
		parcel.writeString(this.type);
		parcel.writeLong(this.minSize);
		parcel.writeLong(this.maxSize);
		// dpi is written last, so the Parcel constructor reads it after maxSize.
		parcel.writeLong(this.dpi);
	}

	public static final class CREATOR implements Parcelable.Creator<IdPhoto> {
		private CREATOR() {
		}

		public CREATOR(DefaultConstructorMarker marker) {
			this();
		}

		@Override
		public IdPhoto createFromParcel(Parcel parcel) {
			Intrinsics.checkNotNullParameter(parcel, "parcel");
			return new IdPhoto(parcel);
		}

		@Override
		public IdPhoto[] newArray(int i) {
			// Returns an array of i null slots for the framework to fill.
			return new IdPhoto[i];
		}
	}
}
