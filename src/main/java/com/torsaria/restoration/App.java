package com.torsaria.restoration;

import android.app.Application;
import android.os.Environment;

import com.torsaria.restoration.util.HttpClientInitializer;

import org.litepal.LitePal;

import java.io.File;

/**
 * The application: starts the database and the HTTP client, and knows where pictures go.
 */
public class App extends Application {
    /**
     * Set in onCreate, so getInstance() returns null before the application is created.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the two initializers, so getInstance() already works from here on.
        instance = this;
        LitePal.initialize(this);
        HttpClientInitializer.init(this);
    }

    /**
     * The folder in the shared Pictures directory where the app saves its work, ending with "/".
     */
    public String getSavePath() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "PhotoRestoration");
        // The mkdirs() result is ignored, so the path is returned even when the folder could not
        // be made.
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    public String getCachePath() {
        // Falls back to the internal cache when getExternalCacheDir() returns null.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }
}
