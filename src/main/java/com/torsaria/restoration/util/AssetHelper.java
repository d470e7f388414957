/*
 * Reads bundled assets as text and lists the puzzle size labels; a static field lets screens share
 * one bitmap.
 */
package com.torsaria.restoration.util;

import android.graphics.Bitmap;

import com.torsaria.restoration.App;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class AssetHelper {
    /**
     * Static, so the stored bitmap stays referenced until a caller replaces or clears it.
     */
    public static Bitmap cachedBitmap;

    public static String readAssetText(String fileName) {
        StringBuffer text = new StringBuffer();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(App.getInstance().getAssets().open(fileName)))) {
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                // Line breaks are dropped, so an asset holding "a", a newline, then "b" yields
                // "ab"; if opening fails, the result is empty.
                text.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text.toString();
    }

    public static List<String> getPuzzleNames() {
        List<String> names = new ArrayList<>();
        names.add("二张拼图");
        names.add("三张拼图");
        names.add("四张拼图");
        names.add("五张拼图");
        names.add("六张拼图");
        names.add("七张拼图");
        names.add("八张拼图");
        names.add("九张拼图");
        return names;
    }
}
