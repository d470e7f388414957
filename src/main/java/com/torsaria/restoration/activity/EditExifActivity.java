/*
 * Loads the picture's current EXIF values into five text fields, then on save copies the fields
 * back into the model and asks MediaImageUtils.tryWriteLocation to write them to the file. Only
 * return code 2 counts as success: the edited model is then set as the result and the screen
 * closes. Code 0 shows a not-found toast, any other code an unsupported-file toast, and in both
 * cases the screen stays open.
 */
package com.torsaria.restoration.activity;

import android.content.Intent;
import android.widget.EditText;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.torsaria.restoration.base.BaseActivity;
import com.torsaria.restoration.util.MediaImageUtils;

import jzfd.hajlgaaio.xkwwo.R;

/**
 * Edits the date, camera and location EXIF tags of the "MediaModel" picture; RESULT_OK carries the
 * updated model back under the same extra.
 */
public class EditExifActivity extends BaseActivity {
    private MediaModel mediaModel;
    private EditText etDate, etMake, etModel, etLatitude, etLongitude;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_exif;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("编辑EXIF");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topBar.addRightTextButton("保存", R.id.topbar_right_btn).setOnClickListener(v -> save());
        // A missing extra closes the screen at once, so save() can rely on mediaModel being set.
        mediaModel = getIntent().getParcelableExtra("MediaModel");
        if (mediaModel == null) {
            finish();
            return;
        }
        // reading the info fills the model's date, make and model from the file
        MediaImageUtils.getPictureInfo(mediaModel);
        etDate = findViewById(R.id.et_date);
        etMake = findViewById(R.id.et_make);
        etModel = findViewById(R.id.et_model);
        etLatitude = findViewById(R.id.et_latitude);
        etLongitude = findViewById(R.id.et_longitude);
        etDate.setText(mediaModel.getDateTime());
        etMake.setText(mediaModel.getMake());
        etModel.setText(mediaModel.getModel());
        etLatitude.setText(mediaModel.getLatitude());
        etLongitude.setText(mediaModel.getLongitude());
    }

    /**
     * The fields are copied into the model before the write, so a failed write still leaves the
     * in-memory model edited; it is only sent back on success.
     */
    private void save() {
        mediaModel.setDateTime(etDate.getText().toString());
        mediaModel.setMake(etMake.getText().toString());
        mediaModel.setModel(etModel.getText().toString());
        mediaModel.setLatitude(etLatitude.getText().toString());
        mediaModel.setLongitude(etLongitude.getText().toString());
        int code = MediaImageUtils.tryWriteLocation(this, mediaModel);
        // Example: code 0 shows 未找到图片！, while code 1 or 3 shows the unsupported message; neither
        // sets a result.
        if (code != 2) {
            showToast(code == 0 ? "未找到图片！" : "保存失败，该图片不支持修改EXIF！");
            return;
        }
        showToast("保存成功！");
        setResult(RESULT_OK, new Intent().putExtra("MediaModel", mediaModel));
        finish();
    }
}
