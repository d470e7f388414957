/*
 * Holds a title, description, url and image url as strings, none of them null: the setters reject
 * null as well, and the no-argument constructor fills in empty strings.
 */
package com.torsaria.restoration.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ImgTextInfo {
	private String desc;
	private String imgUrl;
	private String title;
	private String url;

	public ImgTextInfo() {
		// Mask 15 sets all four bits, so title, desc, url and imgUrl all become empty strings.
		this(null, null, null, null, 15, null);
	}

	/**
	 * Every argument is checked with Intrinsics.checkNotNullParameter before it is stored.
	 */
	public ImgTextInfo(String title, String desc, String url, String imgUrl) {
		Intrinsics.checkNotNullParameter(title, "title");
		Intrinsics.checkNotNullParameter(desc, "desc");
		Intrinsics.checkNotNullParameter(url, "url");
		Intrinsics.checkNotNullParameter(imgUrl, "imgUrl");
		this.title = title;
		this.desc = desc;
		this.url = url;
		this.imgUrl = imgUrl;
	}

	public ImgTextInfo(String title, String desc, String url, String imgUrl, int mask, DefaultConstructorMarker marker) {
		// Bit 1 covers title, 2 desc, 4 url and 8 imgUrl; for mask 5 only title and url are
		// replaced with empty strings.
		this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? "" : desc, (mask & 4) != 0 ? "" : url, (mask & 8) != 0 ? "" : imgUrl);
	}

	public final String getDesc() {
		return this.desc;
	}

	public final String getImgUrl() {
		return this.imgUrl;
	}

	public final String getTitle() {
		return this.title;
	}

	public final String getUrl() {
		return this.url;
	}

	public final void setDesc(String desc) {
		Intrinsics.checkNotNullParameter(desc, "<set-?>");
		this.desc = desc;
	}

	public final void setImgUrl(String imgUrl) {
		Intrinsics.checkNotNullParameter(imgUrl, "<set-?>");
		this.imgUrl = imgUrl;
	}

	public final void setTitle(String title) {
		Intrinsics.checkNotNullParameter(title, "<set-?>");
		this.title = title;
	}

	public final void setUrl(String url) {
		Intrinsics.checkNotNullParameter(url, "<set-?>");
		this.url = url;
	}
}
