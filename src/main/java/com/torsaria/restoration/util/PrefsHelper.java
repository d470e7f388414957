/*
 * Wraps one named private SharedPreferences file given at construction. It offers typed reads with
 * caller defaults, writes saved with apply, a clear of the whole file, and a busy-network toast.
 */
package com.torsaria.restoration.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

public class PrefsHelper {
    private final Context context;
    private final String prefsName;

    public PrefsHelper(Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
    }

    /**
     * Each call fetches the preferences and a new editor; every write below applies its own
     * editor.
     */
    private SharedPreferences.Editor edit2() {
        return getPrefs().edit();
    }

    private SharedPreferences getPrefs() {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public int getInt2(String key, int i) {
        return getPrefs().getInt(key, i);
    }

    public long getLong2(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    public String getString2(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    /**
     * apply updates memory at once and writes to disk in the background, so failures are not
     * reported.
     */
    public void putInt2(String key, int value) {
        edit2().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor edit = edit2();
        edit.putLong(key, value);
        edit.apply();
    }

    public void putString2(String key, String value) {
        edit2().putString(key, value).apply();
    }

    public void clear() {
        edit2().clear().apply();
    }

    /**
     * Toast needs a thread with a Looper, normally the main thread.
     */
    public void showBusyToast() {
        Toast.makeText(context, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
    }
}
