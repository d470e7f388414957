/*
 * Holds an image resource id, a name and a tag; name and tag are never null, because the main
 * constructor and setters reject null.
 */
package com.torsaria.restoration.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GameInfo {
	private int imgResId;
	private String name;
	private String tag;

	public GameInfo() {
		// Mask 7 sets bits 1, 2 and 4, so every argument is replaced: resource id 0, empty name,
		// empty tag.
		this(0, null, null, 7, null);
	}

	public GameInfo(int imgResId, String name, String tag) {
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(tag, "tag");
		this.imgResId = imgResId;
		this.name = name;
		this.tag = tag;
	}

	public GameInfo(int imgResId, String name, String tag, int mask, DefaultConstructorMarker marker) {
		// Each set bit swaps in the default for one argument; clear bits keep the value passed.
		this((mask & 1) != 0 ? 0 : imgResId, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? "" : tag);
	}

	public final int getImgResId() {
		return this.imgResId;
	}

	public final String getName() {
		return this.name;
	}

	public final String getTag() {
		return this.tag;
	}

	public final void setImgResId(int imgResId) {
		this.imgResId = imgResId;
	}

	public final void setName(String name) {
		Intrinsics.checkNotNullParameter(name, "<set-?>");
		this.name = name;
	}

	public final void setTag(String tag) {
		Intrinsics.checkNotNullParameter(tag, "<set-?>");
		this.tag = tag;
	}
}
