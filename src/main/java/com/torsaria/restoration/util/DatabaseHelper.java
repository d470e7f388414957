/*
 * Looks up rows of the bundled SQLite table staticmodel by tag substring, copying the database out
 * of the APK assets into the app's databases directory on first use. findDataByTags opens the
 * database through openDatabase for each query and closes it again before returning the mapped
 * DataModel list.
 */
package com.torsaria.restoration.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torsaria.restoration.App;
import com.torsaria.restoration.entity.DataModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Silences lint's warning that getColumnIndex can return -1; the column names read below are
 * assumed to exist.
 */
@SuppressLint("Range")
public class DatabaseHelper {
    private static final String TAG = "test";

    public static List<DataModel> findDataByTags(String tags) {
        Context context = App.getInstance();
        SQLiteDatabase database = new DatabaseHelper().openDatabase(context);
        // The tag is wrapped in % wildcards, so "cat" matches any row whose tags contain "cat"; a
        // % or _ inside the argument also acts as a wildcard.
        Cursor cursor = database.rawQuery("select * from staticmodel where tags like ?", new String[]{"%"+tags+"%"});
        List<DataModel> models = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel model = new DataModel();
                // The tags column fills both title and des.
                model.title = cursor.getString(cursor.getColumnIndex("tags"));
                model.img = cursor.getString(cursor.getColumnIndex("smallpicture"));
                model.content = cursor.getString(cursor.getColumnIndex("bigpicture"));
                model.des = cursor.getString(cursor.getColumnIndex("tags"));
                model.type=cursor.getString(cursor.getColumnIndex("type2"));
                models.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return models;
    }

    public SQLiteDatabase openDatabase(Context context) {
        String databaseDir = "/data/data/" + context.getPackageName() + "/databases";
        String dbPath = databaseDir+"/data.db";
        File file = new File(dbPath);
        if (file.exists()) {
            Log.i(TAG, "存在数据库");
            return SQLiteDatabase.openOrCreateDatabase(file, null);
        }
        File databaseDirFile = new File(databaseDir);
        Log.i(TAG, "pathStr=" + databaseDirFile);
        // mkdir makes only the last directory level and returns false if it already exists; the
        // result is only logged.
        boolean created = databaseDirFile.mkdir();
        Log.i(TAG, created ? "创建成功" : "创建失败");
        // 首次使用时从assets复制数据库
        try (InputStream stream = context.getAssets().open("data.db");
             FileOutputStream fos = new FileOutputStream(file)) {
            Log.i(TAG, stream + "");
            int count = 0;
            byte[] buffer = new byte[1024];
            while ((count = stream.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }
            fos.flush();
            // The file now exists, so this recursive call takes the first branch and opens the
            // copy.
            return openDatabase(context);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
