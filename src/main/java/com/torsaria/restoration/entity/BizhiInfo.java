/*
 * Holds one url string that is never null: the constructor and setter reject null, and the
 * no-argument constructor passes mask 1, which swaps in an empty string.
 */
package com.torsaria.restoration.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BizhiInfo {
	private String url;

	public BizhiInfo() {
		this(null, 1, null);
	}

	public BizhiInfo(String url) {
		Intrinsics.checkNotNullParameter(url, "url");
		this.url = url;
	}

	public BizhiInfo(String url, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? "" : url);
	}

	public final String getUrl() {
		return this.url;
	}

	public final void setUrl(String url) {
		Intrinsics.checkNotNullParameter(url, "<set-?>");
		this.url = url;
	}
}
