package com.torsaria.restoration.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Decodes pictures upright and writes them back compressed.
 */
public class BitmapUtils {

    /**
     * Decodes the file and turns it as its EXIF orientation says; null when it cannot be decoded.
     */
    public static Bitmap decodeFileRotated(String path) {
        // Decoding comes first, so an unreadable file returns null before any EXIF is read.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        try {
            // A missing tag reads as ORIENTATION_NORMAL. Flips and transposes also stay at 0
            // degrees, so only pure rotations are applied.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
            }
        } catch (IOException e) {
            // An unreadable EXIF header leaves the picture as decoded rather than failing.
            e.printStackTrace();
        }
        // With no rotation the decoded bitmap itself is returned, not a copy.
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // A 90 or 270 degree turn swaps the sides, e.g. 400x300 comes back as 300x400.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the upright picture, both sides multiplied by scale, to outPath in the given format.
     */
    public static void compress(String path, float scale, Bitmap.CompressFormat format, int quality, String outPath) {
        Bitmap bitmap = decodeFileRotated(path);
        if (bitmap == null) {
            return;
        }
        if (scale != 1f) {
            // Each side is kept at 1 pixel or more, since createScaledBitmap rejects 0. For
            // example, 400x300 at scale 0.3 gives 120x90.
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        write(bitmap, format, quality, outPath);
    }

    /**
     * Saves the bitmap as a new jpg in dir and returns its path.
     */
    public static String saveJpg(Bitmap bitmap, String dir) {
        String path = new File(dir, generateJpgName()).getPath();
        // Quality is fixed at 90, and the path is returned whatever write managed to do.
        write(bitmap, Bitmap.CompressFormat.JPEG, 90, path);
        return path;
    }

    public static String generateJpgName() {
        // Names come from the clock in milliseconds, so saves within the same millisecond share a
        // name.
        return "IMG_" + System.currentTimeMillis() + ".jpg";
    }

    public static void write(Bitmap bitmap, Bitmap.CompressFormat format, int quality, String path) {
        // Errors are printed, not thrown, so callers cannot tell from here whether the file was
        // written.
        try (FileOutputStream fos = new FileOutputStream(path)) {
            bitmap.compress(format, quality, fos);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
