// Stand-in for the media picker library's media helpers (com.quexin.pickmedialib, not served by
// any registry): delete a file, tell the media scanner, list a folder's pictures.
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MediaUtils {
    private static final List<String> PICTURES = Arrays.asList("jpg", "jpeg", "png", "webp", "gif", "bmp", "heic");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "3gp", "mkv", "webm", "mov", "avi");

    public interface LoadCallback {
        void onLoaded(ArrayList<MediaModel> models);
    }

    public static void deleteFile(Context context, String path) {
        new File(path).delete();
        // scanning a path that is gone drops it from the media store
        refreshGallery(context, path);
    }

    public static void refreshGallery(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /**
     * Lists the pictures in dir (and its subfolders when recursive), newest first, on a background
     * thread; the callback gets them on the main thread.
     */
    public static void loadImages(Activity activity, String dir, boolean recursive, LoadCallback callback) {
        new Thread(() -> {
            ArrayList<MediaModel> models = new ArrayList<>();
            for (File file : listMedia(false, recursive, new File(dir))) {
                models.add(new MediaModel(file, false));
            }
            activity.runOnUiThread(() -> callback.onLoaded(models));
        }).start();
    }

    /** The picture (or video) files in these folders by extension, hidden ones skipped, newest first. */
    static List<File> listMedia(boolean video, boolean recursive, File... dirs) {
        List<File> out = new ArrayList<>();
        for (File dir : dirs) {
            collect(dir, video ? VIDEOS : PICTURES, recursive, out);
        }
        Collections.sort(out, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return out;
    }

    private static void collect(File dir, List<String> extensions, boolean recursive, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File file : children) {
            String name = file.getName();
            if (name.startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                if (recursive) {
                    collect(file, extensions, true, out);
                }
            } else if (extensions.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT))) {
                out.add(file);
            }
        }
    }
}
