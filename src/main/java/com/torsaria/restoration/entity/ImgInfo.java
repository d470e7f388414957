/*
 * Pairs an image path with a flag that marks the entry as an add button; the path is never null,
 * since the main constructor and setter reject null.
 */
package com.torsaria.restoration.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ImgInfo {
    private boolean isAddBtn;
    private String imgPath;

    public ImgInfo() {
        // For the no-argument constructor, mask 3 sets bits 1 and 2, so the path becomes empty and
        // the flag false.
        this(null, false, 3, null);
    }

    public ImgInfo(String imgPath, boolean isAddBtn) {
        Intrinsics.checkNotNullParameter(imgPath, "imgPath");
        this.imgPath = imgPath;
        this.isAddBtn = isAddBtn;
    }

    public ImgInfo(String imgPath, boolean isAddBtn, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : imgPath, (mask & 2) != 0 ? false : isAddBtn);
    }

    public final String getImgPath() {
        return this.imgPath;
    }

    public final boolean isAddBtn() {
        return this.isAddBtn;
    }

    public final void setAddBtn(boolean isAddBtn) {
        this.isAddBtn = isAddBtn;
    }

    public final void setImgPath(String imgPath) {
        Intrinsics.checkNotNullParameter(imgPath, "<set-?>");
        this.imgPath = imgPath;
    }
}
