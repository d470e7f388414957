/*
 * Lets the user pick one picture, shows it with Glide, and on the next button sends its path to
 * ColorizeService with the callback from BaseImageProcessActivity. The next button stays disabled
 * until a pick succeeds. Each press first checks the image through isImageMissing, then updates a
 * press counter in the "sp" preferences, and runs processing only while that counter is below 30.
 * Views are looked up through findViewCached, which memoizes findViewById by id.
 */
package com.torsaria.restoration.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;
import jzfd.hajlgaaio.xkwwo.R;
import com.torsaria.restoration.colorize.ColorizeService;
import com.torsaria.restoration.base.BaseActivity;
import com.torsaria.restoration.base.BaseImageProcessActivity;
import com.torsaria.restoration.util.PrefsHelper;

import java.util.HashMap;

public final class ImageProcessActivity extends BaseImageProcessActivity {
    /**
     * Created lazily in findViewCached; maps a view id to the view found for it.
     */
    private HashMap viewCache;
    private ActivityResultLauncher<PickerMediaParameter> pickerLauncher;

    /**
     * These static forwarders let the anonymous listeners in initViews reach private and inherited
     * members through the activity passed in.
     */
    public static final boolean isImageAbnormal(ImageProcessActivity activity) {
        return activity.isImageMissing();
    }

    public static final BaseActivity getBaseActivity(ImageProcessActivity activity) {
        return activity.activity;
    }

    public static final void runProcessImage(ImageProcessActivity activity) {
        activity.processImage();
    }

    public static final void showErrorTip(ImageProcessActivity activity, View view, String tip) {
        activity.showErrorTip(view, tip);
    }

    /**
     * Turns on the loading state, then hands the picked image path and the base class's callback
     * to ColorizeService.
     */
    private final void processImage() {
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
       // Stays disabled until the picker callback succeeds, so processing cannot start without a
       // chosen picture.
       this.findViewCached(R.id.qib_next).setEnabled(false);
       this.pickerLauncher = this.registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerMediaResult>() {
          public final void onActivityResult(PickerMediaResult it) {
             if (it.isSuccess()) {
                // Only the first result is used.
                setImage(it.getResultData().get(0));
                Glide.with(context).load(getImage().getPath()).into((ImageView)findViewCached(R.id.iv_image));
                findViewCached(R.id.qib_next).setEnabled(true);
             }

          }
       });
       // The pick button and the image view both open the same picture-only picker.
       this.findViewCached(R.id.iv_pick).setOnClickListener((new View.OnClickListener() {
          public final void onClick(View it) {
             if (pickerLauncher != null) {
                PickerMediaParameter options = new PickerMediaParameter();
                options.picture();
                pickerLauncher.launch(options);
             }

          }
       }));
       this.findViewCached(R.id.iv_image).setOnClickListener((new View.OnClickListener() {
          public final void onClick(View it) {
             if (pickerLauncher != null) {
                PickerMediaParameter options = new PickerMediaParameter();
                options.picture();
                pickerLauncher.launch(options);
             }

          }
       }));
       this.initProcess();
       ((QMUIAlphaImageButton)this.findViewCached(R.id.qib_next)).setOnClickListener((new View.OnClickListener() {
          public final void onClick(View it) {
             if (isImageAbnormal(ImageProcessActivity.this)) {
                showErrorTip(ImageProcessActivity.this, (QMUITopBarLayout)findViewCached(R.id.topBar), "图片异常");
             } else {
                // usage counter stored in the "sp" preferences
                PrefsHelper prefs = new PrefsHelper(getBaseActivity(ImageProcessActivity.this), "sp");
                // The counter reads as the default 1 when nothing is stored, and each press below
                // 30 stores one more and processes. Trace: the first press reads 1 and stores 2;
                // the press that reads 29 stores 30 and still processes; the next press reads 30,
                // clears the preferences and does not process, so the press after that reads 1
                // again.
                if (prefs.getInt2("times", 1) >= 30) {
                   prefs.clear();
                } else {
                   prefs.putInt2("times", prefs.getInt2("times", 1) + 1);
                   runProcessImage(ImageProcessActivity.this);
                }
             }
          }
       }));

    }

    /**
     * Lookups are cached per id. A null from findViewById is stored too, but a stored null reads
     * back as a miss, so that lookup is repeated next time.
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
