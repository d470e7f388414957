/*
 * Shows one image file passed in by path and lets the user copy it into the app's save folder. A
 * caller builds the intent through the static launcher with a title and a path. initViews closes
 * the screen at once if the path is missing or empty; otherwise it loads the image with Glide and
 * wires the back and save controls. Saving runs on a worker thread that copies the file and asks
 * the media scanner to index the copy. It then returns to the UI thread to close the dialog, show
 * a toast and finish. Views are looked up through a small per-activity cache.
 */
package com.torsaria.restoration.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.torsaria.restoration.App;
import jzfd.hajlgaaio.xkwwo.R;
import com.torsaria.restoration.ad.AdActivity;
import com.torsaria.restoration.util.BitmapUtils;
import com.torsaria.restoration.util.FileUtils;
import com.torsaria.restoration.util.MediaImageUtils;
import com.torsaria.restoration.view.LoadingDialog;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;

public final class PreviewSaveActivity extends AdActivity {
    /**
     * The single shared launcher; its constructor is private, so this is the only instance.
     */
    public static final Launcher launcher = new Launcher();
    private HashMap viewCache;

    /**
     * Set in initViews before any click handler exists; the background save reads this field, not
     * the intent.
     */
    private String path;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_save;
    }

    @Override
    protected void initViews() {

        String path = getIntent().getStringExtra("path");
        // Returning right after finish leaves the save button unwired, so a save can never start
        // with an empty path.
        if (path == null || path.length() == 0) {
            finish();
            return;
        }
        this.path = path;
        ((QMUITopBarLayout) findViewCached(R.id.topBar)).setTitle(getIntent().getStringExtra("title"));
        ((QMUITopBarLayout) findViewCached(R.id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });
        Glide.with(context).load(path).into((ImageView) findViewCached(R.id.iv_image));
        ((ConstraintLayout) findViewCached(R.id.cl_save)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PreviewSaveActivity.this.saveToGallery();
            }
        });
    }

    private void saveToGallery() {
        final LoadingDialog dialog = new LoadingDialog(context, "正在保存···");
        dialog.show();
        // 在后台线程复制图片并通知媒体库
        ThreadsKt.thread(true, false, null, null, -1, new Function0<Unit>() {
            public final void saveCopy() {
                // The copy goes into the app's save directory under a freshly generated name, and
                // the source file is left in place.
                String outPath = App.getInstance().getSavePath() + "/" + BitmapUtils.generateJpgName();
                FileUtils.copyFile(path, outPath);
                MediaImageUtils.scanMediaFile(context, outPath);
                // Dismissing the dialog, showing the toast and finishing are UI work, so they are
                // posted back to the main thread.
                PreviewSaveActivity.this.runOnUiThread(new Runnable() {
                    public final void run() {
                        dialog.dismiss();
                        Toast.makeText(context, "已成功保存到手机", Toast.LENGTH_SHORT).show();
                        PreviewSaveActivity.this.finish();
                    }
                });
            }

            @Override
            public Unit invoke() {
                this.saveCopy();
                return Unit.INSTANCE;
            }
        });
    }



    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A stored null from a failed lookup reads as a miss, so findViewById is tried again on
        // the next call.
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public static final class Launcher {
        /**
         * Only builds the intent; the caller still has to start it.
         */
        public final Intent createIntent(Context context, String title, String path) {
            Intent intent = new Intent(context, PreviewSaveActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("path", path);
            return intent;
        }
        private Launcher() {}
    }
}
