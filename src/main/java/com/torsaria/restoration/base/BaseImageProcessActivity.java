/*
 * Gives image-processing screens a shared picked picture and one callback for the Baidu answer;
 * initProcess() must run before getProcessCallback() is handed to a request, or the callback is
 * null. On success the callback takes the first non-empty base64 field, writes its decoded bytes
 * as a JPEG in the cache folder and opens PreviewSaveActivity on that file. On failure it closes
 * the loading dialog and shows a fail tip.
 */
package com.torsaria.restoration.base;

import android.text.TextUtils;
import android.util.Base64;

import com.quexin.pickmedialib.MediaModel;
import com.torsaria.restoration.App;
import com.torsaria.restoration.activity.PreviewSaveActivity;
import com.torsaria.restoration.baidu.entity.BaiduApiModel;
import com.torsaria.restoration.colorize.ColorizeCallback;
import com.torsaria.restoration.util.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Holds the picked picture and the callback that turns a Baidu answer into a picture shown in
 * PreviewSaveActivity.
 */
public abstract class BaseImageProcessActivity extends BaseActivity {
    private MediaModel image;
    private ColorizeCallback<BaiduApiModel> processCallback;

    public MediaModel getImage() {
        return image;
    }

    public void setImage(MediaModel image) {
        this.image = image;
    }

    /**
     * True when nothing was picked or the file is gone.
     */
    public boolean isImageMissing() {
        // The checks run in order, so a null image or an empty path never reaches the File
        // constructor.
        return image == null || TextUtils.isEmpty(image.getPath()) || !new File(image.getPath()).exists();
    }

    public void showProcessLoading(boolean show) {
        if (show) {
            showLoadingDialog("处理中...");
        } else {
            dismissLoadingDialog();
        }
    }

    public ColorizeCallback<BaiduApiModel> getProcessCallback() {
        return processCallback;
    }

    protected void initProcess() {
        processCallback = new ColorizeCallback<BaiduApiModel>() {
            @Override
            public void onSuccess(BaiduApiModel model) {
                // Prefers image, then result, then foreground; for example, an answer with an
                // empty image and a filled result writes result.
                String base64 = !TextUtils.isEmpty(model.image) ? model.image
                        : !TextUtils.isEmpty(model.result) ? model.result : model.foreground;
                String path = new File(App.getInstance().getCachePath(), BitmapUtils.generateJpgName()).getPath();
                try (FileOutputStream fos = new FileOutputStream(path)) {
                    fos.write(Base64.decode(base64, Base64.DEFAULT));
                } catch (IOException | IllegalArgumentException e) {
                    onError("保存结果失败");
                    return;
                }
                // The dialog closes only after the file is fully written, so the preview opens on
                // a complete file.
                showProcessLoading(false);
                startActivity(PreviewSaveActivity.launcher.createIntent(context, "处理结果", path));
            }

            @Override
            public void onError(String errorMessage) {
                showProcessLoading(false);
                showErrorTip(getWindow().getDecorView(), errorMessage);
            }
        };
    }
}
