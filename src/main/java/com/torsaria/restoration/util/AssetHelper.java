package com.torsaria.restoration.util;

import android.graphics.Bitmap;

import com.torsaria.restoration.App;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class AssetHelper {
    public static Bitmap cachedBitmap;

    static {
        new ArrayList<>();
    }

    /**
     * Line breaks are dropped: lines are joined with nothing between them. On any error, whatever
     * was read so far is returned, or an empty string.
     */
    public static String readAssetText(String str) {
        StringBuffer localStringBuffer = new StringBuffer();
        try (BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(App.getInstance().getAssets().open(str)))) {
            while (true) {
                String str2 = localBufferedReader.readLine();
                if (str2 == null) {
                    break;
                }
                localStringBuffer.append(str2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return localStringBuffer.toString();
    }

    /**
     * Fixed labels for two- to nine-image layouts, in ascending order.
     */
    public static List<String> getPuzzleNames() {
        List<String> fileNameList = new ArrayList<>();
        fileNameList.add("二张拼图");
        fileNameList.add("三张拼图");
        fileNameList.add("四张拼图");
        fileNameList.add("五张拼图");
        fileNameList.add("六张拼图");
        fileNameList.add("七张拼图");
        fileNameList.add("八张拼图");
        fileNameList.add("九张拼图");
        return fileNameList;
    }
}
