package com.torsaria.restoration.entity;

import f.d0.d.g_2;
import f.d0.d.l;

/**
 * Bit 1 of mask defaults imgPath to "", and bit 2 defaults isAddBtn to false.
 */
public final class ImgInfo {
    private boolean isAddBtn;
    private String imgPath;

    public ImgInfo() {
        // Mask 3 sets both bits, which gives an empty path and a false flag.
        this(null, false, 3, null);
    }

    public ImgInfo(String imgPath, boolean isAddBtn) {
        l.e(imgPath, "imgPath");
        this.imgPath = imgPath;
        this.isAddBtn = isAddBtn;
    }

    public ImgInfo(String imgPath, boolean isAddBtn, int mask, g_2 marker) {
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
        l.e(imgPath, "<set-?>");
        this.imgPath = imgPath;
    }
}
