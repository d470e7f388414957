/*
 * Static path-based helpers for formatting byte sizes, copying, deleting, reading a whole file and
 * making random names. Each helper stands alone and shares no state.
 */
package com.torsaria.restoration.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.UUID;

/**
 * Small file helpers; failures are printed and reported by the return value.
 */
public class FileUtils {

    /**
     * 1536 gives "1.50KB".
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        // Starts at KB because sizes under 1024 returned early, then divides while the value still
        // reaches 1024, stopping at GB: 3·1024⁴ bytes gives 3072.00GB.
        double value = size / 1024.0;
        int i = 0;
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        // Formats in the device locale, so the decimal separator may be a comma.
        return String.format(Locale.getDefault(), "%.2f%s", value, units[i]);
    }

    public static long getFileSize(File file) {
        return file.length();
    }

    public static long getFileSizeByPath(String path) {
        return getFileSize(new File(path));
    }

    public static String generateRandomName() {
        // A UUID without its hyphens gives a 32-character hex name.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static boolean copyFile(String srcPath, String destPath) {
        // Both streams close through try-with-resources even when copying fails; an existing
        // destination is truncated and overwritten.
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(destPath)) {
            byte[] buffer = new byte[8192];
            int count;
            // Loops until read reports end of stream with -1.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    /**
     * Null when the file cannot be read.
     */
    public static byte[] readFileBytes(String path) {
        File file = new File(path);
        // The buffer is sized from length() before opening; a missing file reads as length 0, then
        // fails on open, and the method returns null.
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            // read may fill less than requested, so the loop repeats until the array is full.
            while (read < bytes.length) {
                int count = in.read(bytes, read, bytes.length - read);
                // If the file shrinks during reading, the loop stops early and the array's tail
                // stays zero.
                if (count < 0) {
                    break;
                }
                read += count;
            }
            return bytes;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
