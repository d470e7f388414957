/*
 * Lets the user batch-compress a list of pictures in one of three modes and save each result as a
 * new file. Pictures arrive through start's intent extra and fill a horizontal adapter list. The
 * user can replace that list through the media picker or remove a picture by tapping it. The save
 * click checks the input, shows a loading dialog and runs compressAll on a new thread. compressAll
 * reads the radio buttons, sliders, size fields, format label and compressFormat, writes every
 * file under the app save path, hands each to a media scan, then returns to the UI thread to close
 * the dialog and finish. The format popup sets compressFormat and the format label together.
 */
package com.torsaria.restoration.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.quexin.pickmedialib.MediaFileUtils;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;
import com.torsaria.restoration.App;
import com.torsaria.restoration.ad.AdActivity;
import com.torsaria.restoration.adapter.FormatAdapter;
import com.torsaria.restoration.adapter.PicCompressionAdapter;
import com.torsaria.restoration.util.BitmapUtils;
import com.torsaria.restoration.util.MediaImageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jzfd.hajlgaaio.xkwwo.R;

/**
 * Description 图片压缩页面
 */

@SuppressLint("NonConstantResourceId")
public class PicCompressionActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.rb_type1)
    RadioButton rbType1;
    @BindView(R.id.rb_type2)
    RadioButton rbType2;
    @BindView(R.id.cl_type1)
    ConstraintLayout clType1;
    @BindView(R.id.sb_quality)
    SeekBar sbQuality;
    @BindView(R.id.tv_quality)
    TextView tvQuality;

    @BindView(R.id.cl_type2)
    ConstraintLayout clType2;
    @BindView(R.id.sb_proportion)
    SeekBar sbProportion;
    @BindView(R.id.tv_proportion)
    TextView tvProportion;

    @BindView(R.id.cl_type3)
    ConstraintLayout clType3;
    @BindView(R.id.tv_format)
    TextView tvFormat;
    @BindView(R.id.et_width)
    EditText etWidth;
    @BindView(R.id.et_height)
    EditText etHeight;

    @BindView(R.id.tv_picker_size)
    TextView tvPickerSize;
    @BindView(R.id.recycler_picture)
    RecyclerView recyclerPicture;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Holds the pictures to compress. Its data list is what compressAll iterates and what the
     * picker receives as the current selection.
     */
    private PicCompressionAdapter adapter;
    /**
     * Registered in initPictureList. Its result replaces the whole adapter list.
     */
    private ActivityResultLauncher<PickerMediaParameter> pickerLauncher;
    /**
     * Only the list read from the intent. Later picks and removals change the adapter's data, not
     * this field.
     */
    private List<MediaModel> mediaList;
    /**
     * Built on the first format click and reused after that, so the three format items and their
     * listener are created once.
     */
    private QMUINormalPopup formatPopup = null;

    /**
     * Encoder used for every output. It starts as JPEG and becomes WEBP only when the third popup
     * item is picked. The file extension comes separately, from tvFormat's text.
     */
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    /**
     * Opens this screen with the images to compress. The list travels under the "models" key, and
     * initViews reads it back with the same key.
     */
    public static void start(Context context, ArrayList<MediaModel> mediaModels) {
        Intent intent = new Intent(context, PicCompressionActivity.class);
        intent.putParcelableArrayListExtra("models", mediaModels);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic_compression;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("图片压缩");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        // The key must match the one start uses. The result is null if the activity was started
        // without this extra.
        mediaList = getIntent().getParcelableArrayListExtra("models");
        // The picker launcher is registered inside initPictureList. The Activity Result API allows
        // registration only before the activity is started, so it can't move into a click handler.
        initPictureList();
        bindSeekBarListeners();
    }

    /**
     * Shows the loading dialog on the UI thread, then runs compressAll off it so decoding and
     * writing many files doesn't block the screen. compressAll itself posts onCompressFinished
     * back.
     */
    private void startCompress() {
        showLoadingDialog("正在压缩...");
        new Thread(this::compressAll).start();
    }

    /**
     * The labels show progress plus 10, the same offset compressAll adds. A slider at 0 reads 10,
     * and one at 40 reads 50 or 50%.
     */
    @SuppressLint("SetTextI18n")
    private void bindSeekBarListeners() {
        // Switching mode only changes which option panel is visible. compressAll reads the radio
        // state itself at save time.
        rgType.setOnCheckedChangeListener(this::onTypeChanged);
        sbQuality.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvQuality.setText(i + 10 + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sbProportion.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvProportion.setText(i + 10 + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void initPictureList() {
        adapter = new PicCompressionAdapter();
        // Only taps on an item's iv_item2 child are reported, and each such tap removes that
        // picture.
        adapter.addChildClickViewIds(R.id.iv_item2);
        adapter.setOnItemChildClickListener(this::onAdapterItemClick);
        recyclerPicture.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerPicture.setAdapter(adapter);
        //关闭item刷新动画
        ((SimpleItemAnimator) recyclerPicture.getItemAnimator()).setSupportsChangeAnimations(false);
        pickerLauncher = registerForActivityResult(new PickerMediaContract(), this::onPickerResult);
        adapter.setNewInstance(mediaList);
    }

    /**
     * The generated binding routes the picker row, format row and save button here.
     */
    @OnClick
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_picker:
                // The picker is limited to pictures, at most 100, and is given the current list as
                // its selection. onPickerResult then replaces the list with what comes back.
                PickerMediaParameter parameter = new PickerMediaParameter();
                parameter.picture();
                parameter.max(100);
                parameter.selectedList(adapter.getData());
                pickerLauncher.launch(parameter);
                break;

            case R.id.ll_format:
                // showFormatPopup only builds and stores the popup. Showing it happens on the next
                // line, anchored to the format label, on every click.
                if (formatPopup == null) {
                    showFormatPopup();
                }
                formatPopup.show(tvFormat);
                break;

            case R.id.tv_save:
                //开始压缩
                if (adapter.getItemCount() <= 0) {
                    showErrorTip(topBar, "请选择图片");
                } else if (rbType2.isChecked()) {
                    //指定分辨率
                    if (etWidth.getText().toString().isEmpty()) {
                        showErrorTip(topBar, "请输入压缩宽");
                    } else if (etHeight.getText().toString().isEmpty()) {
                        showErrorTip(topBar, "请输入压缩高");
                    } else {
                        startCompress();
                    }
                } else {
                    startCompress();
                }
                break;
        }
    }

    /**
     * The item position decides the encoder: 0 (jpg) and 1 (jpeg) both give JPEG, and 2 (webp)
     * gives WEBP. The chosen text becomes the file extension, so jpg and jpeg differ only in the
     * file name.
     */
    private void showFormatPopup() {
        List<String> list = Arrays.asList("jpg", "jpeg", "webp");
        FormatAdapter formatAdapter = new FormatAdapter(this, list);

        QMUIPopup popup = QMUIPopups.listPopup(this, QMUIDisplayHelper.dpToPx(97), QMUIDisplayHelper.dpToPx(100), formatAdapter, (parent, view, position, id) -> {
            tvFormat.setText(formatAdapter.getItem(position));
            if (position == 2) {
                //webp
                compressFormat = Bitmap.CompressFormat.WEBP;
            } else {
                compressFormat = Bitmap.CompressFormat.JPEG;
            }
            // The popup is stored in the field only after this listener is created. The field is
            // read when an item is tapped, and by then it refers to this popup.
            if (formatPopup != null) {
                formatPopup.dismiss();
            }
        });
        popup.bgColor(Color.WHITE);
        popup.radius(QMUIDisplayHelper.dpToPx(8));
        popup.arrow(true);
        popup.offsetYIfBottom(QMUIDisplayHelper.dpToPx(15));
        popup.offsetYIfTop(QMUIDisplayHelper.dpToPx(15));

        popup.edgeProtection(QMUIDisplayHelper.dpToPx(16));
        formatPopup = popup;
    }

    /**
     * Runs on the UI thread through runOnUiThread. Closing the screen here ends the flow after one
     * save.
     */
    private void onCompressFinished() {
        dismissLoadingDialog();
        showToast("压缩完成~");
        finish();
    }

    /**
     * Runs on the worker thread that startCompress starts. Each output path is the app save path,
     * a fresh name from createFileName, and tvFormat's text as the extension, so each source
     * picture gets its own output file.
     */
    private void compressAll() {
        float proportion;
        int quality;
        // rbType2 selects exact width and height. Otherwise, rbType1 keeps the full size and takes
        // quality from its slider, and any other state scales by the proportion slider at a fixed
        // quality of 90.
        if (rbType2.isChecked()) {
            //指定分辨率
            for (MediaModel mediaModel : adapter.getData()) {
                // Each picture is written at exactly the entered width and height, then rescanned.
                String outPath = App.getInstance().getSavePath() + "/" + MediaFileUtils.createFileName() + "." + tvFormat.getText().toString();
                Bitmap bitmap = BitmapUtils.decodeFileRotated(mediaModel.getPath());
                if (bitmap != null) {
                    // Width and height are parsed from the text fields, which onViewClick has
                    // checked are non-empty. The aspect ratio isn't kept: 800 by 800 squares a
                    // 4000 by 3000 photo. Quality on this path is fixed at 90.
                    bitmap = Bitmap.createScaledBitmap(bitmap, Integer.parseInt(etWidth.getText().toString()), Integer.parseInt(etHeight.getText().toString()), true);
                    BitmapUtils.write(bitmap, compressFormat, 90, outPath);
                }
                MediaImageUtils.scanMediaFile(this, outPath);
            }
        } else {
            if (rbType1.isChecked()) {
                proportion = 1.0f;
                // With progress 0 this is 10, the same value the quality label shows.
                quality = sbQuality.getProgress() + 10;
            } else {
                //指定比例
                proportion = (sbProportion.getProgress() + 10) / 100.0f;
                quality = 90;
            }
            for (MediaModel mediaModel : adapter.getData()) {
                String outPath = App.getInstance().getSavePath() + "/" + MediaFileUtils.createFileName() + "." + tvFormat.getText().toString();
                BitmapUtils.compress(mediaModel.getPath(), proportion, compressFormat, quality, outPath);
                // The written file is passed to scanMediaFile once compression of that image
                // returns.
                MediaImageUtils.scanMediaFile(this, outPath);
            }
        }
        // Posted after the loops finish, so the dialog stays up until every file has been written
        // and scanned.
        runOnUiThread(this::onCompressFinished);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Each radio id shows exactly one of the three panels and hides the other two. An unknown id
     * leaves visibility as it was.
     */
    private void onTypeChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_type1:
                clType1.setVisibility(View.VISIBLE);
                clType2.setVisibility(View.GONE);
                clType3.setVisibility(View.GONE);
                break;

            case R.id.rb_type2:
                clType1.setVisibility(View.GONE);
                clType2.setVisibility(View.VISIBLE);
                clType3.setVisibility(View.GONE);
                break;

            case R.id.rb_type3:
                clType1.setVisibility(View.GONE);
                clType2.setVisibility(View.GONE);
                clType3.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The parameter named adapter shadows the field, so this.adapter is used explicitly. After
     * removal the count label is refreshed and cleared at zero: 3 pictures become 2 and the label
     * reads 已选择2张图片.
     */
    private void onAdapterItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.adapter.removeAt(position);
        int count = this.adapter.getItemCount();
        tvPickerSize.setText(count > 0 ? "已选择" + count + "张图片" : "");
    }

    /**
     * A cancelled or failed pick keeps the current list. A successful one replaces the list
     * entirely rather than appending to it.
     */
    private void onPickerResult(PickerMediaResult result) {
        if (result.isSuccess()) {
            adapter.setNewInstance(result.getResultData());
            int count = adapter.getItemCount();
            tvPickerSize.setText(count > 0 ? "已选择" + count + "张图片" : "");
        }
    }
}
