package com.torsaria.restoration.view;

import android.graphics.Bitmap;

import com.squareup.gifencoder.FloydSteinbergDitherer;
import com.squareup.gifencoder.GifEncoder;
import com.squareup.gifencoder.ImageOptions;
import com.squareup.gifencoder.MedianCutQuantizer;
import com.squareup.gifencoder.NearestColorDitherer;
import com.torsaria.restoration.util.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Writes pictures as the frames of a looping GIF with com.squareup.gifencoder. encode runs on the
 * calling thread, so callers start it off the UI thread.
 */
public class Gifflen {
    /**
     * Caps the palette of each frame. Above the encoder's own request of 256 it has no effect.
     */
    private final int color;
    private final int delay;
    private final int quality;
    private final OnEncodeFinishListener listener;

    private Gifflen(Builder builder) {
        color = builder.color;
        delay = builder.delay;
        quality = builder.quality;
        listener = builder.listener;
    }

    /**
     * Each file is decoded upright and scaled to width x height; the listener gets the path, or
     * null when nothing was written.
     */
    public void encode(int width, int height, String path, List<File> files) {
        ImageOptions options = new ImageOptions()
                .setDelay(delay, TimeUnit.MILLISECONDS)
                // at most `color` colours per frame (the encoder asks for 256)
                .setColorQuantizer((colors, max) -> MedianCutQuantizer.INSTANCE.quantize(colors, Math.min(max, color)))
                // like NeuQuant's sample factor, a lower quality value is the finer one
                .setDitherer(quality <= 10 ? FloydSteinbergDitherer.INSTANCE : NearestColorDitherer.INSTANCE);
        // One buffer of width*height ints is reused for every frame.
        int[] pixels = new int[width * height];
        boolean written = false;
        try (OutputStream out = new FileOutputStream(path)) {
            // The last argument is the loop count; in GIF, 0 means repeat forever.
            GifEncoder encoder = new GifEncoder(out, width, height, 0);
            for (File file : files) {
                Bitmap bitmap = BitmapUtils.decodeFileRotated(file.getPath());
                if (bitmap == null) {
                    // Undecodable files are skipped, so the GIF can have fewer frames than files,
                    // or none at all.
                    continue;
                }
                // Every frame is stretched to exactly width x height, whatever its own aspect
                // ratio.
                Bitmap.createScaledBitmap(bitmap, width, height, true).getPixels(pixels, 0, width, 0, 0, width, height);
                encoder.addImage(pixels, width, options);
            }
            // finishEncoding writes the trailer; without it the file is not a complete GIF.
            encoder.finishEncoding();
            // Stays false if an IOException is thrown before the trailer is written.
            written = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (listener != null) {
            // Runs on this thread, after the stream is closed.
            listener.onEncodeFinish(written ? path : null);
        }
    }

    public static class Builder {
        /**
         * By default: 256 colours, 500 ms per frame, and quality 10, which selects Floyd-Steinberg
         * dithering.
         */
        private int color = 256;
        private int delay = 500;
        private int quality = 10;
        private OnEncodeFinishListener listener;

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder delay(int delay) {
            this.delay = delay;
            return this;
        }

        public Builder quality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder listener(OnEncodeFinishListener listener) {
            this.listener = listener;
            return this;
        }

        public Gifflen build() {
            return new Gifflen(this);
        }
    }

    public interface OnEncodeFinishListener {
        /**
         * Called on the encoding thread.
         */
        void onEncodeFinish(String path);
    }
}
