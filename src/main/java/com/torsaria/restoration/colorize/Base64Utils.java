package com.torsaria.restoration.colorize;

import android.util.Base64;

public class Base64Utils {

    /**
     * Plain base64 on one line, as the Baidu API takes it.
     */
    public static String encode(byte[] data) {
        // NO_WRAP keeps it on one line, where DEFAULT would break it every 76 characters.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
