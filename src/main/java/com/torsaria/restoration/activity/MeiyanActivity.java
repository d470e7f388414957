/*
 * Lets the user pick one photo and opens the image editor on it in a chosen mode. Tapping the
 * image sets pickMode and calls showAd from AdActivity. When initPicker is called, it launches the
 * picker with pickMode as the request code. onPickResult then maps that code to an editor mode or
 * to the concat screen. pickMode goes back to -1 after each result, so the picker opens again only
 * after a fresh tap.
 */
package com.torsaria.restoration.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;
import com.torsaria.restoration.App;
import com.torsaria.restoration.ad.AdActivity;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import java.util.ArrayList;

import jzfd.hajlgaaio.xkwwo.R;

public class MeiyanActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.qib1)
    ImageView qib1;

    private ActivityResultLauncher<PickerMediaParameter> pickerLauncher;
    /**
     * A value of -1 means no pick is pending; any other value also serves as the picker request
     * code.
     */
    private int pickMode = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meiyan;
    }

    @Override
    protected void initViews() {

        //设置标题
        topBar.setTitle("照片美颜");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        //初始化选择器
        pickerLauncher = registerForActivityResult(new PickerMediaContract(), result -> {
            MeiyanActivity.this.onPickResult(result);
        });


        //选择照片
        qib1.setOnClickListener(this::onPickClick);
    }

    /**
     * 启动图片选择器
     */
    private void launchPicker() {
        // Skips the launch when no tap has set a mode, so an initPicker call on its own opens
        // nothing.
        if (pickMode != -1) {
            PickerMediaParameter request = new PickerMediaParameter();
            request.picture();
            request.requestCode(pickMode);
            pickerLauncher.launch(request);
        }
    }

    @Override
    protected void initPicker() {
        super.initPicker();
        // Posting through topBar runs launchPicker on the UI thread after the current work
        // finishes.
        topBar.post(() -> launchPicker());
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onPickResult(PickerMediaResult result) {
        if (result.isSuccess()) {
            ArrayList<MediaModel> models = result.getResultData();
            // Only the first picked item is edited.
            String path = models.get(0).getPath();  //得到选中的媒体的第一张的路径
            String outPath = App.getInstance().getSavePath() + System.currentTimeMillis() + ".png";
            int editMode = 0;
            // This screen only ever sets code 4, which case 4 turns into editor mode 7. An unknown
            // code leaves editMode at 0.
            switch (result.getRequestCode()) {
                case 0:
                    editMode = 4;
                    break;
                // The concat screen opens here instead of the editor.
                case 1: //图片拼接
                {
                    Intent intent = new Intent(context, ImageConcatActivity.class);
                    intent.putParcelableArrayListExtra("models", result.getResultData());
                    startActivity(intent);
                    // The reset at the end of the method is skipped by this return, so it is
                    // repeated here.
                    pickMode = -1;
                    return;
                }
                case 2:
                    editMode = 3;
                    break;
                case 3:
                    editMode = 6;
                    break;
                case 4:
                    editMode = 7;
                    break;
                case 5:
                    editMode = 5;
                    break;
                case 6:
                    editMode = 1;
                    break;
                case 7:
                    editMode = 2;
                    break;
                default:
                    break;
            }

            EditImageActivity.start(activity,
                    path,
                    outPath,
                    100,
                    editMode);

        }
        pickMode = -1;
    }

    private void onPickClick(View v) {
        // Mode 4 becomes editor mode 7 in onPickResult. The picker itself waits for initPicker,
        // after showAd.
        pickMode = 4;
        showAd();


    }
}
