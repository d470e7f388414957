package com.torsaria.restoration;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import android.view.ViewGroup;

import com.quexin.pickmedialib.MediaModel;
import com.torsaria.restoration.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * The start command (see README): runs the app as a device does and saves a PNG of each screen and
 * dialog under target/screens. With -Dactivity=Name (and -Dextras=key=value;...), it starts that
 * screen instead, as the host does: "models" and "MediaModel" take picture paths (comma-separated),
 * a number is an int, anything else a string.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Running the app in-process means the device's database folder has to exist first.
        Host.serve();
        // the device's own folder for app databases (util/DatabaseHelper copies data.db there)
        new File("/data/data/" + RuntimeEnvironment.getApplication().getPackageName() + "/databases").mkdirs();
        String name = System.getProperty("activity");
        // An empty -Dactivity counts as none, so the full walk from the privacy dialog runs.
        if (name != null && !name.isEmpty()) {
            startScreen(name, System.getProperty("extras", ""));
            return;
        }
        Activity start = Host.start(StartActivity.class);
        Host.screenshot(start, "1-privacy-dialog");
        // Only the positive button is pressed. The walk then waits for StartActivity to finish,
        // which this run expects to follow accepting.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.runUntil(start::isFinishing);
        Activity splash = Host.next(start);
        Host.screenshot(splash, "2-splash");
        Host.runUntil(splash::isFinishing);
        Activity main = Host.next(splash);
        ViewGroup tabs = main.findViewById(jzfd.hajlgaaio.xkwwo.R.id.tabs);
        // Tabs are clicked in child order, and the file names count from 1 (3-main-tab1,
        // 3-main-tab2, ...).
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            letPicturesLoad();
            Host.screenshot(main, "3-main-tab" + (i + 1));
        }
    }

    private void startScreen(String name, String extras) throws Exception {
        // A name without a dot is taken to be in the activity package, so "StartActivity" becomes
        // com.torsaria.restoration.activity.StartActivity.
        if (!name.contains(".")) {
            name = "com.torsaria.restoration.activity." + name;
        }
        Intent intent = new Intent();
        // Pairs without "=" are skipped, so an empty -Dextras adds nothing. The key ends at the
        // first "=", so "k=a=b" gives the value "a=b".
        for (String pair : extras.split(";")) {
            if (!pair.contains("=")) {
                continue;
            }
            String key = pair.substring(0, pair.indexOf('='));
            String value = pair.substring(pair.indexOf('=') + 1);
            if (key.equals("models") || key.equals("MediaModel")) {
                ArrayList<MediaModel> models = new ArrayList<>();
                for (String path : value.split(",")) {
                    models.add(new MediaModel(new File(path), false));
                }
                if (key.equals("models")) {
                    intent.putParcelableArrayListExtra(key, models);
                } else {
                    // "MediaModel" carries only the first path, as a single Parcelable.
                    intent.putExtra(key, (Parcelable) models.get(0));
                }
            } else if (value.matches("-?\\d+")) {
                // Digits beyond the int range make parseInt throw NumberFormatException.
                intent.putExtra(key, Integer.parseInt(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        Activity activity = Host.start(Class.forName(name).asSubclass(Activity.class), intent);
        letPicturesLoad();
        // The PNG is named after the simple class name.
        Host.screenshot(activity, name.substring(name.lastIndexOf('.') + 1));
    }

    /** Runs the app for two seconds, so that Glide's pictures are drawn before a screenshot. */
    private static void letPicturesLoad() {
        // This is wall-clock time, not the looper's clock, so the wait is a real two seconds.
        long loaded = System.currentTimeMillis() + 2000;
        Host.runUntil(() -> System.currentTimeMillis() > loaded);
    }
}
