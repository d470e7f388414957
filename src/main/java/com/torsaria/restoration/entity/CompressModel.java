/*
 * Describes one compression setting with width, height, quality (default 90), output path and a
 * size label. Equality and hashing use only width, height and quality, so settings that differ
 * only in path or size compare equal.
 */
package com.torsaria.restoration.entity;

import kotlin.jvm.internal.Intrinsics;

public final class CompressModel {
	private int width;
	private int height;
	private int quality = 90;
	private String path = "";
	private String size = "0KB";

	/**
	 * Returns a new model with the same dimensions and quality and the given path; size is not
	 * copied and starts at its default label.
	 */
	public final CompressModel copy(String path) {
		Intrinsics.checkNotNullParameter(path, "path");
		CompressModel compressModel = new CompressModel();
		compressModel.width = this.width;
		compressModel.height = this.height;
		compressModel.quality = this.quality;
		compressModel.path = path;
		return compressModel;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof CompressModel)) {
			return false;
		}
		CompressModel compressModel = (CompressModel) obj;
		return this.width == compressModel.width && this.height == compressModel.height && this.quality == compressModel.quality;
	}

	public final int getHeight() {
		return this.height;
	}

	public final String getPath() {
		return this.path;
	}

	public final int getQuality() {
		return this.quality;
	}

	public final String getSize() {
		return this.size;
	}

	public final int getWidth() {
		return this.width;
	}

	@Override
	public int hashCode() {
		// For width 2, height 3 and quality 90: (2*31+3)*31+90 = 2105.
		return (((this.width * 31) + this.height) * 31) + this.quality;
	}

	public final void setHeight(int height) {
		this.height = height;
	}

	public final void setPath(String path) {
		Intrinsics.checkNotNullParameter(path, "<set-?>");
		this.path = path;
	}

	public final void setQuality(int quality) {
		this.quality = quality;
	}

	public final void setSize(String size) {
		Intrinsics.checkNotNullParameter(size, "<set-?>");
		this.size = size;
	}

	public final void setWidth(int width) {
		this.width = width;
	}
}
