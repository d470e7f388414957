/*
 * Shows one picture full screen with a slide-out list of its details. The user can share the
 * picture, delete it, strip its location or EXIF fields, or edit its EXIF. initViews reads the
 * MediaModel extra and closes the screen if it is absent. Otherwise it stores the optional
 * DetailsType code, registers the edit launcher and fills the info list from
 * MediaImageUtils.getPictureInfo. Each destructive action asks for confirmation first. The strip
 * handlers change mediaModel, write it back and rebuild the info list on success, and the edit
 * result can replace mediaModel entirely.
 */
package com.torsaria.restoration.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDirection;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quexin.pickmedialib.MediaModel;
import com.torsaria.restoration.ad.AdActivity;
import com.torsaria.restoration.adapter.PictureInfoAdapter;
import com.torsaria.restoration.util.DensityUtil;
import com.torsaria.restoration.util.MediaImageUtils;

import jzfd.hajlgaaio.xkwwo.R;

/**
 * 查看图片
 */

@SuppressLint("NonConstantResourceId")
public class PictureDetailsActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.photo_view)
    PhotoView photoView;
    @BindView(R.id.qib_open)
    QMUIAlphaImageButton openDetails;
    @BindView(R.id.ll_details)
    LinearLayout detailsLayout;
    @BindView(R.id.recycler_details)
    RecyclerView recyclerDetails;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Replaced when the edit screen returns OK, and changed in place by the two strip handlers.
     * The info list is rebuilt from it after each of these.
     */
    private MediaModel mediaModel;
    private PictureInfoAdapter infoAdapter;
    /**
     * Read from the DetailsType extra. Only 1001 changes behaviour: it skips the media store
     * removal on delete.
     */
    private int openType = 0;
    private ActivityResultLauncher<Intent> editLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_details;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("查看图片");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        topBar.addRightImageButton(R.mipmap.ic_picture_details_share, R.id.topbar_right_btn)
                .setOnClickListener(this::onShareClick);

        // Without a model the screen finishes before registering the launcher or binding anything.
        mediaModel = getIntent().getParcelableExtra("MediaModel");
        if (mediaModel == null) {
            finish();
            return;
        }
        openType = getIntent().getIntExtra("DetailsType", 0);
        // The Activity Result API rejects registration once the activity is started, so the
        // launcher is registered here during setup.
        editLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onEditResult);

        infoAdapter = new PictureInfoAdapter(MediaImageUtils.getPictureInfo(mediaModel).getInfoList());
        recyclerDetails.setLayoutManager(new LinearLayoutManager(this));
        recyclerDetails.setAdapter(infoAdapter);
        Glide.with(this).load(mediaModel.getPath()).into(photoView);
    }

    private void onBackClick(View view) {
        finish();
    }

    @OnClick
    public void onViewClick(View view) {
        QMUIDialog.MessageDialogBuilder builder;
        switch (view.getId()) {
            case R.id.qib_open:
                // The button's selected flag holds the open or closed state. Selected means the
                // panel slides in and the icon switches to the close image.
                openDetails.setSelected(!openDetails.isSelected());
                if (openDetails.isSelected()) {
                    openDetails.setImageResource(R.mipmap.ic_picture_details_close);
                    QMUIViewHelper.slideIn(detailsLayout, 200, null, true, QMUIDirection.RIGHT_TO_LEFT);

                } else {
                    openDetails.setImageResource(R.mipmap.ic_picture_details_open);
                    QMUIViewHelper.slideOut(detailsLayout, 200, null, true, QMUIDirection.LEFT_TO_RIGHT);
                }
                break;

            case R.id.qtv_del:
                //删除图片
                builder = new QMUIDialog.MessageDialogBuilder(this);
                builder.setMessage("确定删除此图片吗？")
                        .addAction("取消", (dialog, which) -> dialog.dismiss())
                        .addAction("确定", this::onDeleteConfirm);
                builder.show();
                break;

            case R.id.qtv_del_location:
                //删除GPS信息
                builder = new QMUIDialog.MessageDialogBuilder(this);
                builder.setMessage("确定删除位置吗？")
                        .addAction("取消", (dialog, which) -> dialog.dismiss())
                        .addAction("确定", this::onDeleteLocationConfirm);
                builder.show();
                break;

            case R.id.qtv_del_exif:
                //删除EXIF信息
                builder = new QMUIDialog.MessageDialogBuilder(this);
                builder.setMessage("确定删除EXIF吗？")
                        .addAction("取消", (dialog, which) -> dialog.dismiss())
                        .addAction("确定", this::onDeleteExifConfirm);
                builder.show();
                break;

            case R.id.qtv_edit:
                //编辑EXIF信息
                Intent intent = new Intent(this, EditExifActivity.class);
                // The edit screen gets the current model and, on success, returns the edited one
                // under the same key.
                intent.putExtra("MediaModel", mediaModel);
                editLauncher.launch(intent);
                break;
        }
    }

    private void onShareClick(View view) {
        //分享
        DensityUtil.share(context, mediaModel.getPath());
    }

    /**
     * On RESULT_OK, the model from the edit result replaces the local one and the list is rebuilt.
     * Any other result leaves both unchanged. The photo view is not reloaded.
     */
    private void onEditResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            mediaModel = result.getData().getParcelableExtra("MediaModel");
            infoAdapter.setNewInstance(MediaImageUtils.getPictureInfo(mediaModel).getInfoList());
        }
    }

    /**
     * With openType 1001 nothing is removed. The toast, RESULT_OK and finish happen in both cases,
     * so the caller sees the same outcome either way.
     */
    private void onDeleteConfirm(QMUIDialog dialog, int index) {
        dialog.dismiss();
        if (openType != 1001) {
            MediaImageUtils.removeFromMediaStore(this, mediaModel.getPath());
        }
        showToast("图片已删除！");
        setResult(RESULT_OK);
        finish();
    }

    private void onDeleteLocationConfirm(QMUIDialog dialog, int index) {
        dialog.dismiss();
        mediaModel.setLatitude("");
        mediaModel.setLongitude("");
        // The return code picks the toast: 0 gives not found, 1 gives not supported, and any other
        // value gives success. Only 2 rebuilds the info list from the changed model.
        int code = MediaImageUtils.tryWriteLocation(this, mediaModel);
        showToast(code == 0 ? "未找到图片！" : code == 1 ? "删除失败，该图片不支持修改EXIF！" : "删除成功！");
        if (code == 2) {
            infoAdapter.setNewInstance(MediaImageUtils.getPictureInfo(mediaModel).getInfoList());
        }
    }

    private void onDeleteExifConfirm(QMUIDialog dialog, int index) {
        dialog.dismiss();
        // The date, make, model and location fields are emptied on the model first, then written
        // back with tryWriteLocation.
        mediaModel.setDateTime("");
        mediaModel.setMake("");
        mediaModel.setModel("");
        mediaModel.setLatitude("");
        mediaModel.setLongitude("");
        // Uses the same return codes and toasts as onDeleteLocationConfirm.
        int code = MediaImageUtils.tryWriteLocation(this, mediaModel);
        showToast(code == 0 ? "未找到图片！" : code == 1 ? "删除失败，该图片不支持修改EXIF！" : "删除成功！");
        if (code == 2) {
            infoAdapter.setNewInstance(MediaImageUtils.getPictureInfo(mediaModel).getInfoList());
        }
    }
}
