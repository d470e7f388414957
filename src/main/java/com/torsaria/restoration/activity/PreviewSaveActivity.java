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
    public static final Launcher launcher = new Launcher();
    private HashMap viewCache;

    private String path;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_save;
    }

    @Override
    protected void initViews() {

        String path = getIntent().getStringExtra("path");
        if (path == null || path.length() == 0) {
            finish();
            return;
        }
        this.path = path;
        int i = R.id.topBar;
        ((QMUITopBarLayout) findCachedView(i)).setTitle(getIntent().getStringExtra("title"));
        ((QMUITopBarLayout) findCachedView(i)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });
        Glide.with(context).load(path).into((ImageView) findCachedView(R.id.iv_image));
        ((ConstraintLayout) findCachedView(R.id.cl_save)).setOnClickListener(new View.OnClickListener() {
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
                App app = App.getInstance();
                StringBuilder sb = new StringBuilder();
                sb.append(app.getSavePath());
                sb.append("/");
                sb.append(BitmapUtils.generateJpgName());
                String s = sb.toString();
                FileUtils.copyFile(pathOf(PreviewSaveActivity.this), s);
                MediaImageUtils.scanMediaFile(contextOf(PreviewSaveActivity.this), s);
                PreviewSaveActivity.this.runOnUiThread(new Runnable() {
                    public final void run() {
                        dialog.dismiss();
                        Toast.makeText(contextOf(PreviewSaveActivity.this), "已成功保存到手机", Toast.LENGTH_SHORT).show();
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



    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(i);
        if (view == null) {
            view = this.findViewById(i);
            this.viewCache.put(i, view);
        }

        return view;
    }

    public static final class Launcher {
        public final Intent createIntent(Context context, String title, String path) {
            Intent it = new Intent(context, com.torsaria.restoration.activity.PreviewSaveActivity.class);
            it.putExtra("title", title);
            it.putExtra("path", path);
            return it;
        }
        private Launcher() {}
    }

    public static final Context contextOf(PreviewSaveActivity activity) {
        return activity.context;
    }

    public static final String pathOf(PreviewSaveActivity activity) {
        return activity.path;
    }
}
