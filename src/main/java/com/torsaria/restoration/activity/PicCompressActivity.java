/*
 * Compresses one picture, given by the "picPath" extra, into a new JPEG in the app's save folder.
 * Two seek bars set the scale and quality fields. The check button runs compressImage on a
 * background thread, and Companion.start opens the screen with the path it needs. findViewCached
 * stands in for view binding by keeping findViewById results per id.
 */
package com.torsaria.restoration.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.torsaria.restoration.App;
import com.torsaria.restoration.ad.AdActivity;
import com.torsaria.restoration.util.BitmapUtils;
import com.torsaria.restoration.util.FileUtils;
import com.torsaria.restoration.util.MediaImageUtils;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;
import java.util.Objects;

import jzfd.hajlgaaio.xkwwo.R;
import kotlin.Pair;
import kotlin.TuplesKt;

public final class PicCompressActivity extends AdActivity {
    public static final Companion Companion = new Companion();
    /**
     * These are the values used if the seek bars are never moved: half size and quality 50.
     */
    private float scale = 0.5f;
    private int quality = 50;
    /**
     * No code in this class reassigns this field, so the output is always JPEG, matching the .jpg
     * name in compressImage.
     */
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private String picPath = "";
    /**
     * Maps view ids to views; it is created on first lookup.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic_compress;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findViewCached(R.id.topBar)).setTitle("图片压缩");
        ((QMUITopBarLayout) findViewCached(R.id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PicCompressActivity.this.finish();
            }
        });
        ((QMUITopBarLayout) findViewCached(R.id.topBar)).addRightImageButton(R.mipmap.ic_complete, R.id.qmui_dialog_edit_right_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                compressImage();
            }
        });
        String stringExtra = getIntent().getStringExtra("picPath");
        // A missing extra throws here, before anything is loaded or shown.
        Objects.requireNonNull(stringExtra);
        picPath = stringExtra;
        Glide.with(this).load(picPath).into((ImageView) findViewCached(R.id.iv_pic));
        showBannerAd((FrameLayout) findViewCached(R.id.bannerView), (FrameLayout) findViewCached(R.id.bannerView2));
        ((SeekBar) findViewCached(R.id.sb_pixel)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // For example, progress 40 gives (40 + 10) / 100 = 0.5 and shows "50%". The +10
                // keeps the scale from reaching 0.
                scale = (progress + 10) / 100.0f;
                ((TextView) findViewCached(R.id.tv_pixel)).setText((progress + 10) + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        ((SeekBar) findViewCached(R.id.sb_quality)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The same +10 offset keeps quality at 10 or above, and the label shows the value
                // passed to the compressor.
                quality = progress + 10;
                ((TextView) findViewCached(R.id.tv_quality)).setText(quality + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Shows a loading dialog, then reads, compresses and writes the file off the UI thread. The
     * dialog, the toast and finish are posted back to the UI thread. Each run writes under a new
     * random name, so earlier outputs are never overwritten.
     */
    private final void compressImage() {
        showLoadingDialog("压缩中...");
        new Thread(new Runnable() {
            @Override
            public final void run() {
                String absolutePath = App.getInstance().getSavePath() + "/" + FileUtils.generateRandomName() + ".jpg";
                BitmapUtils.compress(picPath, scale, compressFormat, quality, absolutePath);
                MediaImageUtils.scanMediaFile(PicCompressActivity.this, absolutePath);
                runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        dismissLoadingDialog();
                        Toast.makeText(PicCompressActivity.this, "压缩完成~", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }
        }).start();
    }

    /**
     * A null lookup result is stored too, but it reads back as a miss, so an absent id is searched
     * again on each call.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        view = findViewById(id);
        viewCache.put(Integer.valueOf(id), view);
        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Starts the activity with the picture path as the "picPath" extra that initViews requires.
         */
        public final void start(Context context, String picPath) {
            AnkoInternals.internalStartActivity(context, PicCompressActivity.class, new Pair[]{TuplesKt.to("picPath", picPath)});
        }
    }
}
