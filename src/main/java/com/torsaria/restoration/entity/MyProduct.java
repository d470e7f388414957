/*
 * Persistent record of one saved work: a title plus an image path. Extending LitePalSupport lets
 * LitePal store and load it as a table row. Every constructor ends in the two-argument one, which
 * rejects null, and the setters do too, so both fields stay non-null through the shown code.
 */
package com.torsaria.restoration.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.litepal.crud.LitePalSupport;

/**
 * 作品实体
 */
public final class MyProduct extends LitePalSupport {
    private String title;
    private String imgPath;

    public MyProduct() {
        // Mask 3 sets bits 1 and 2, so both nulls are replaced by "" before any check runs.
        this(null, null, 3, null);
    }

    public MyProduct(String title, String imgPath) {
        super();
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(imgPath, "imgPath");
        this.title = title;
        this.imgPath = imgPath;
    }

    // Kotlin default-arguments constructor: bits in mask select "" for the parameter
    public MyProduct(String title, String imgPath, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? "" : imgPath);
    }

    @NotNull
    public final String getImgPath() {
        return this.imgPath;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    public final void setImgPath(@NotNull String imgPath) {
        Intrinsics.checkNotNullParameter(imgPath, "<set-?>");
        this.imgPath = imgPath;
    }

    public final void setTitle(@NotNull String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }
}
