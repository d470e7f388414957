/*
 * Glide bitmap transformation that rounds corners using a radius converted from dp to pixels once,
 * at construction. equals, hashCode and updateDiskCacheKey all depend on that pixel radius, so
 * Glide's memory and disk caches keep results for different radii apart.
 */
package com.torsaria.restoration.util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide transformation rounding the corners by a radius given in dp.
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    /**
     * Identifies this transformation in the disk cache key; changing it makes earlier cached
     * results unreachable.
     */
    private static final String ID = "com.torsaria.restoration.util.RoundedCornersTransformation";
    private final int radius;

    public RoundedCornersTransformation(Context context, int radiusDp) {
        // Converted here, so two instances built with the same dp on contexts of different density
        // can compare unequal.
        radius = DensityUtil.dp2px(context, radiusDp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; only the bitmap's own size and the pixel radius
        // matter.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && ((RoundedCornersTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // Four big-endian bytes of the radius follow the id, so a radius of 24 adds 0, 0, 0, 24 to
        // the digest.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
