/*
 * Runs the editing tab: a six-icon function grid, three shortcut buttons and a four-column grid of
 * images already in the app's save folder. A tap only records a pending action code or an image
 * path and calls showAd; onLazyLoad later carries it out by launching the media picker, opening an
 * activity or previewing the image. The picker result turns its request code, which is the action
 * code, into an edit mode for EditImageActivity, or for code 7 hands every picked item to the
 * concat screen. The saved-image grid is reloaded on each resume while a storage permission is
 * granted.
 */
package com.torsaria.restoration.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.MediaUtils;
import com.quexin.pickmedialib.PickerMediaContract;
import com.torsaria.restoration.App;
import com.torsaria.restoration.activity.ImageConcatActivity;
import com.torsaria.restoration.activity.ImageProcessActivity;
import com.torsaria.restoration.activity.JigsawModelActivity;
import com.torsaria.restoration.ad.AdFragment;
import com.torsaria.restoration.adapter.FunAdapter;
import com.torsaria.restoration.adapter.Ta1Adapter;
import com.torsaria.restoration.decoration.GridSpaceItemDecoration;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.Arrays;

import jzfd.hajlgaaio.xkwwo.R;

public class EditFragment extends AdFragment {
    @BindView(R.id.qib1)
    ImageView qib1;
    @BindView(R.id.qib2)
    ImageView qib2;
    @BindView(R.id.qib3)
    ImageView qib3;
    @BindView(R.id.work)
    RecyclerView work;
    @BindView(R.id.funList)
    RecyclerView funList;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    /**
     * Pending action code: a function icon's position, or 8, 9 or 10 from the three buttons, with
     * -1 for none; picker launches reuse it as the request code.
     */
    private int action = -1;
    private Ta1Adapter workAdapter;
    private FunAdapter funAdapter;
    /**
     * Path of the saved image tapped in the grid, previewed by the next onLazyLoad and then
     * cleared.
     */
    private String modelPath;
    private ActivityResultLauncher<PickerMediaParameter> mLauncher;
    /**
     * Six icons, so function positions run from 0 to 5.
     */
    private Integer[] mIconIdArray = {
            R.mipmap.zd1_1,
            R.mipmap.zd1_2,
            R.mipmap.zd1_3,
            R.mipmap.zd1_4,
            R.mipmap.zd1_5,
            R.mipmap.zd1_6,
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit;
    }

    @Override
    protected void initView() {
        super.initView();
        showFeedAd(flFeed);
        qib1.setOnClickListener(this::editPicture);
        qib2.setOnClickListener(this::openColouring);
        qib3.setOnClickListener(this::openJigsaw);

        // Six columns for six icons puts every function on one row.
        funList.setLayoutManager(new GridLayoutManager(mContext, 6));
        funList.addItemDecoration(new GridSpaceItemDecoration(
                6,
                QMUIDisplayHelper.dp2px(mContext, 0),
                QMUIDisplayHelper.dp2px(mContext, 17)
        ));
        funAdapter = new FunAdapter(Arrays.asList(mIconIdArray));
        funList.setAdapter(funAdapter);
        funAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position itself becomes the action code and later the picker's request code.
            action = position;
            showAd();
        });

        work.setLayoutManager(new GridLayoutManager(mActivity, 4));
        work.addItemDecoration(new GridSpaceItemDecoration(
                4,
                QMUIDisplayHelper.dp2px(mContext, 7),
                QMUIDisplayHelper.dp2px(mContext, 7)
        ));
        workAdapter = new Ta1Adapter();
        work.setAdapter(workAdapter);
        workAdapter.setOnItemClickListener((adapter, view, position) -> {
            modelPath = workAdapter.getItem(position).getPath();
            showAd();
        });
        workAdapter.setEmptyView(R.layout.empty_view);
        // First load of the saved-image grid; onResume reloads it as well.
        requestMediaList();
    }

    private void editPicture(View v) {
        // Code 8 has no case of its own in onLazyLoad or in the result switch, so it opens a plain
        // picker and then the editor with edit mode 0.
        action = 8;
        showAd();
    }

    private void openColouring(View v) {
        action = 9;
        showAd();
    }

    private void openJigsaw(View v) {
        action = 10;
        showAd();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        flFeed.post(() -> {
            // Picker cases leave action set until the result callback clears it; the activity
            // cases clear it here.
            if (action != -1) {
                switch (action) {
                    // Code 7 asks for two to five pictures for the concat screen; every other code
                    // launches the picker without max or min.
                    case 7:
                        mLauncher.launch(
                                new PickerMediaParameter().picture().max(5).min(2).requestCode(action)
                        );
                        break;
                    case 9:
                        startActivity(new Intent(mContext, ImageProcessActivity.class));
                        action = -1;
                        break;
                    case 10:
                        startActivity(new Intent(mContext, JigsawModelActivity.class));
                        action = -1;
                        break;
                    default:
                        mLauncher.launch(
                                new PickerMediaParameter().picture().requestCode(action)
                        );
                        break;
                }
            } else if (modelPath != null) {
                ImagePreview.getInstance().setContext(mActivity).setImage(modelPath).M(true).N(true).start();
            }
            // Cleared after every run so the same image is not previewed again on the next lazy
            // load.
            modelPath = null;
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registered in onAttach, before the fragment starts, as activity result launchers
        // require.
        mLauncher = registerForActivityResult(new PickerMediaContract(), result -> {
            if (result.isSuccess()) {
                ArrayList<MediaModel> models = result.getResultData();

                String path = models.get(0).getPath();
                // The output path is the save folder path followed by the current time in
                // milliseconds and .png, so edits started in different milliseconds write
                // different files.
                String newPath = App.getInstance().getSavePath() + System.currentTimeMillis() + ".png";
                int editMode = 0;
                // Request code to edit mode: 0→3, 1→4, 2→5, 3→2, 4→1, 5→7, 6→6, and any other code
                // such as 8 keeps mode 0; for example the fourth icon, position 3, opens the
                // editor in mode 2.
                switch (result.getRequestCode()) {
                    case 0:
                        editMode = 3;
                        break;
                    case 1:
                        editMode = 4;
                        break;
                    case 2:
                        editMode = 5;
                        break;
                    case 3:
                        editMode = 2;
                        break;
                    case 4:
                        editMode = 1;
                        break;
                    case 5:
                        editMode = 7;
                        break;
                    case 6:
                        editMode = 6;
                        break;
                    // Case 7 opens the concat screen instead of the editor.
                    case 7:
                        Intent intent = new Intent(mContext, ImageConcatActivity.class);
                        intent.putParcelableArrayListExtra("models", result.getResultData());
                        startActivity(intent);
                        action = -1;
                        // The return skips both the editor start and the reset at the end, so
                        // action is cleared inside this case.
                        return;
                    default:
                        break;
                }
                EditImageActivity.start(mActivity, path, newPath, 100, editMode);
            }
            // Runs for cancelled or failed picks too, so a dismissed picker leaves no action
            // pending.
            action = -1;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here picks up images written into the save folder while another screen was
        // open.
        requestMediaList();
    }

    private void requestMediaList() {
        // Without either permission nothing loads and the grid keeps its empty view or its earlier
        // items.
        if (XXPermissions.isGranted(requireActivity(), "android.permission.MANAGE_EXTERNAL_STORAGE") || XXPermissions.isGranted(requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            MediaUtils.loadImages(mActivity, App.getInstance().getSavePath(), false, models -> {
                hideLoading();
                // The whole grid list is replaced with the images found under the save path.
                workAdapter.setNewInstance(models);
            });
        }
    }
}
