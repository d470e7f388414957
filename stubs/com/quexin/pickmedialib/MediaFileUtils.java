// Stand-in for the media picker library's file-name helper (com.quexin.pickmedialib, not served
// by any registry).
package com.quexin.pickmedialib;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class MediaFileUtils {
    /** A new unique file name without extension, e.g. "20240501_093015_1a2b3c4d". */
    public static String createFileName() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date())
                + "_" + UUID.randomUUID().toString().substring(0, 8);
    }
}
