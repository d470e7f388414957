/*
 * Offers a crop entry that opens a picture picker and passes the chosen image to
 * EditImageActivity, with an edit type chosen from the pending request code. Pressing qib1 records
 * code 2 and calls showVideoAd. The picker itself opens from onResumeLoad when a code is pending,
 * and each result resets the code to -1 so later resumes do not reopen it.
 */
package com.torsaria.restoration.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;
import com.torsaria.restoration.App;
import com.torsaria.restoration.ad.AdActivity;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import jzfd.hajlgaaio.xkwwo.R;

public class JiancaiActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib1)
    ImageView qib1;
    /**
     * A value of -1 means no pick is pending; any other value is sent as the picker's request code
     * and read back in onPickResult.
     */
    private int pendingRequestCode = -1;

    private void qiege() {
        if (pendingRequestCode != -1) {
            PickerMediaParameter options = new PickerMediaParameter();
            options.picture();
            options.requestCode(pendingRequestCode);
            launcher.launch(options);
        }
    }

    private void danji(View view) {
        finish();
    }

    private void onPickResult(PickerMediaResult result) {
        String path;
        String outPath;
        if (result.isSuccess()) {
            // Only the first picked item is edited; the output is a timestamped PNG in the save
            // path.
            path = result.getResultData().get(0).getPath();
            outPath = App.getInstance().getSavePath() + System.currentTimeMillis() + ".png";
            // the request code selects the edit mode
            int type;
            // Request codes map to editor types. For example, code 2, the only code set in this
            // class, gives type 3; unlisted codes give 0.
            switch (result.getRequestCode()) {
                case 0:
                    type = 4;
                    break;
                case 1:
                    // Code 1 opens ImageConcatActivity with all picked models instead of the editor.
                    Intent intent = new Intent(context, ImageConcatActivity.class);
                    intent.putParcelableArrayListExtra("models", result.getResultData());
                    startActivity(intent);
                    pendingRequestCode = -1;
                    return;
                case 2:
                    type = 3;
                    break;
                case 3:
                    type = 6;
                    break;
                case 4:
                    type = 7;
                    break;
                case 5:
                    type = 5;
                    break;
                case 6:
                    type = 1;
                    break;
                case 7:
                    type = 2;
                    break;
                default:
                    type = 0;
                    break;
            }
            EditImageActivity.start(activity, path, outPath, 100, type);
        }
        // The code is also reset after an unsuccessful pick, so the next resume does not relaunch
        // the picker.
        pendingRequestCode = -1;
    }

    private ActivityResultLauncher<PickerMediaParameter> launcher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jiancai;
    }

    @Override
    protected void onResumeLoad() {
        super.onResumeLoad();
        // Posting to topBar defers the launch to a later turn of the UI message queue rather than
        // running it inside onResumeLoad.
        topBar.post(() -> {
            qiege();
        });
    }

    @Override
    protected void initViews() {
        topBar.setTitle("照片裁剪");
        topBar.addLeftBackImageButton().setOnClickListener(v -> danji(v));
        // Registered in initViews, since registerForActivityResult must be called before the
        // activity is started.
        launcher = registerForActivityResult(new PickerMediaContract(), it -> onPickResult(it));
        qib1.setOnClickListener(v -> {
            pendingRequestCode = 2;
            showVideoAd();
        });

    }
}
