package com.torsaria.restoration.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;
import jzfd.hajlgaaio.xkwwo.R;
import com.torsaria.restoration.colorize.ColorizeService;
import com.torsaria.restoration.base.BaseActivity;
import com.torsaria.restoration.base.BaseImageProcessActivity;
import com.torsaria.restoration.util.PrefsHelper;

import java.util.HashMap;

/**
 * Lets the user pick one picture, shows it, and sends it for colorizing when the next button is
 * pressed.
 */
public final class ImageProcessActivity extends BaseImageProcessActivity {
    private HashMap viewCache;
    private ActivityResultLauncher<PickerMediaParameter> pickerLauncher;

    /**
     * Static bridges let the anonymous listeners below reach private and inherited members of the
     * activity.
     */
    public static final boolean isImageAbnormal(ImageProcessActivity activity) {
        return activity.isImageMissing();
    }

    public static final BaseActivity getBaseActivity(ImageProcessActivity activity) {
        return activity.activity;
    }

    public static final Context getAppContext(ImageProcessActivity activity) {
        return activity.context;
    }

    public static final MediaModel getSelectedImage(ImageProcessActivity activity) {
        return activity.getImage();
    }

    public static final ActivityResultLauncher getPickerLauncher(ImageProcessActivity activity) {
        return activity.pickerLauncher;
    }

    public static final void runProcessImage(ImageProcessActivity activity) {
        activity.processImage();
    }

    public static final void applySelectedImage(ImageProcessActivity activity, MediaModel media) {
        activity.setImage(media);
    }

    public static final void showErrorTip(ImageProcessActivity activity, View view, String tip) {
        activity.showErrorTip(view, tip);
    }

    /**
     * Shows the loading state before the call, so the callback from getProcessCallback is expected
     * to clear it.
     */
    private final void processImage() {
        int longSide = Math.max(this.getImage().getWidth(), this.getImage().getHeight());
        int shortSide = Math.min(this.getImage().getWidth(), this.getImage().getHeight());
        // longSide and shortSide are computed from the picked image but are not passed on here.
        this.showProcessLoading(true);
        ColorizeService.colorize(this.getImage().getPath(), this.getProcessCallback());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tools_image_process;
    }

    @Override
    protected void initViews() {
       ((QMUITopBarLayout) this.findViewCached(R.id.topBar)).setTitle("画质修改");
       ((QMUITopBarLayout) this.findViewCached(R.id.topBar)).addLeftBackImageButton().setOnClickListener((new View.OnClickListener() {
          public final void onClick(View it) {
             ImageProcessActivity.this.finish();
          }
       }));
       QMUIAlphaImageButton nextButton = (QMUIAlphaImageButton)this.findViewCached(R.id.qib_next);
       nextButton.setEnabled(false);
       // Registered in initViews, before the activity starts, as the activity result API requires.
       this.pickerLauncher = this.registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerMediaResult>() {
          public final void onActivityResult(PickerMediaResult it) {
             // A cancelled pick leaves the previous image and the button state unchanged.
             if (it.isSuccess()) {
                // Only the first result is used, since the picker is launched without a maximum.
                applySelectedImage(ImageProcessActivity.this, it.getResultData().get(0));
                Glide.with(getAppContext(ImageProcessActivity.this)).load(getSelectedImage(ImageProcessActivity.this).getPath()).into((ImageView)findViewCached(R.id.iv_image));
                QMUIAlphaImageButton button = (QMUIAlphaImageButton)findViewCached(R.id.qib_next);
                // The next button stays disabled until an image has been picked at least once.
                button.setEnabled(true);
             }

          }
       });
       ((ImageView)this.findViewCached(R.id.iv_pick)).setOnClickListener((new View.OnClickListener() {
          public final void onClick(View it) {
             ActivityResultLauncher launcher = getPickerLauncher(ImageProcessActivity.this);
             // Guards clicks that could arrive before registration has stored the launcher.
             if (launcher != null) {
                PickerMediaParameter options = new PickerMediaParameter();
                options.picture();
                launcher.launch(options);
             }

          }
       }));
       ((ImageView)this.findViewCached(R.id.iv_image)).setOnClickListener((new View.OnClickListener() {
          public final void onClick(View it) {
             ActivityResultLauncher launcher = getPickerLauncher(ImageProcessActivity.this);
             if (launcher != null) {
                PickerMediaParameter options = new PickerMediaParameter();
                options.picture();
                launcher.launch(options);
             }

          }
       }));
       // Set up after the picker so the processing callback exists before the next button can
       // trigger it.
       this.initProcess();
       ((QMUIAlphaImageButton)this.findViewCached(R.id.qib_next)).setOnClickListener((new View.OnClickListener() {
          public final void onClick(View it) {
             // A missing or unreadable image stops here, before the usage counter is touched.
             if (isImageAbnormal(ImageProcessActivity.this)) {
                showErrorTip(ImageProcessActivity.this, (QMUITopBarLayout)findViewCached(R.id.topBar), "图片异常");
             } else {
                // usage counter stored in the "sp" preferences
                PrefsHelper prefs = new PrefsHelper(getBaseActivity(ImageProcessActivity.this), "sp");
                // The counter starts at 1 when unset. Once it reaches 30, the preferences are
                // cleared and this click does not process. The next click counts from 1 again.
                if (prefs.getInt2("times", 1) >= 30) {
                   prefs.clear();
                } else {
                   // The counter is increased before processing starts, so a failed run still uses
                   // up one count.
                   prefs.putInt2("times", prefs.getInt2("times", 1) + 1);
                   runProcessImage(ImageProcessActivity.this);
                }
             }
          }
       }));

    }

    /**
     * Lazily caches findViewById results by id. A null lookup is stored as well, but it is looked
     * up again on the next call because null counts as a miss.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View)this.viewCache.get(id);
        View view;
        if (cached == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        } else {
            view = cached;
        }

        return view;
    }
}
