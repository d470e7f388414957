/*
 * Decodes each picked picture with rotation applied, scales all of them to one common width and
 * draws them one below another into a single ARGB bitmap, which is shown and can be saved to the
 * shared Pictures folder. Each source bitmap is recycled right after it is drawn, so only result
 * stays in memory.
 */
package com.torsaria.restoration.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.ImageView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.torsaria.restoration.App;
import com.torsaria.restoration.base.BaseActivity;
import com.torsaria.restoration.util.BitmapUtils;
import com.torsaria.restoration.util.MediaImageUtils;

import java.util.ArrayList;
import java.util.List;

import jzfd.hajlgaaio.xkwwo.R;

/**
 * Stitches the pictures of the "models" extra top to bottom at the narrowest width (at most 1080).
 */
public class ImageConcatActivity extends BaseActivity {
    /**
     * The stitched picture; it is set only when at least one picture decoded, and save() writes
     * it.
     */
    private Bitmap result;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_concat;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("图片拼接");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topBar.addRightTextButton("保存", R.id.topbar_right_btn).setOnClickListener(v -> save());
        ArrayList<MediaModel> models = getIntent().getParcelableArrayListExtra("models");
        List<Bitmap> bitmaps = new ArrayList<>();
        // Starting at 1080 makes the common width the narrowest decoded width, but never more than
        // 1080.
        int width = 1080;
        if (models != null) {
            for (MediaModel model : models) {
                Bitmap bitmap = BitmapUtils.decodeFileRotated(model.getPath());
                if (bitmap != null) {
                    bitmaps.add(bitmap);
                    width = Math.min(width, bitmap.getWidth());
                }
            }
        }
        // Finishing here means save() never sees a null result, and no zero-height bitmap is
        // created, which createBitmap would reject.
        if (bitmaps.isEmpty()) {
            showToast("没有可拼接的图片");
            finish();
            return;
        }
        int height = 0;
        for (Bitmap bitmap : bitmaps) {
            // Each height keeps its aspect ratio: a 2000x3000 picture at width 1080 becomes
            // 3000*1080/2000 = 1620 pixels tall. Integer division truncates, and the same formula
            // is used in the drawing loop so the tops add up exactly to height.
            height += bitmap.getHeight() * width / bitmap.getWidth();
        }
        result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        int top = 0;
        for (Bitmap bitmap : bitmaps) {
            int h = bitmap.getHeight() * width / bitmap.getWidth();
            // A null source rectangle draws the whole bitmap, scaled into the target rectangle.
            canvas.drawBitmap(bitmap, null, new Rect(0, top, width, top + h), null);
            top += h;
            bitmap.recycle();
        }
        ((ImageView) findViewById(R.id.iv_image)).setImageBitmap(result);
    }

    private void save() {
        String path = BitmapUtils.saveJpg(result, App.getInstance().getSavePath());
        // Scanning the saved file makes it appear in the gallery.
        MediaImageUtils.scanMediaFile(this, path);
        showToast("已保存到相册");
    }
}
