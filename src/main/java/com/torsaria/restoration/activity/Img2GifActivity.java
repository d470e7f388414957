/*
 * Builds a GIF from pictures the user picks into a three-column grid. The grid list ends with an
 * add-button item that opens the picker, and picked images are inserted ahead of it. The top-bar
 * complete button starts a background thread that collects the picked paths, computes a common
 * frame size and passes the files to Gifflen. Either Gifflen's finish listener or the too-small
 * branch closes the loading dialog and shows a toast on the UI thread. Banner ads are shown in the
 * top and bottom frames.
 */
package com.torsaria.restoration.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;
import com.torsaria.restoration.App;
import com.torsaria.restoration.ad.AdActivity;
import com.torsaria.restoration.adapter.Img2gifAdapter;
import com.torsaria.restoration.decoration.GridSpaceItemDecoration;
import com.torsaria.restoration.entity.ImgInfo;
import com.torsaria.restoration.util.DensityUtil;
import com.torsaria.restoration.view.Gifflen;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import jzfd.hajlgaaio.xkwwo.R;

public final class Img2GifActivity extends AdActivity {
    /**
     * Shared by the adapter, the picker callback and createGif; holds the picked images plus one
     * add-button item.
     */
    private final List<ImgInfo> imgList = new ArrayList<>();
    private Img2gifAdapter adapter;
    private HashMap viewCache;
    private ActivityResultLauncher<PickerMediaParameter> pickerLauncher;

    private final void createGif() {
        // A millisecond timestamp gives each output its own name under the app save path.
        String gifFileName = System.currentTimeMillis() + ".gif";
        Gifflen.Builder builder = new Gifflen.Builder();
        builder.color(256);
        builder.delay(300);
        builder.quality(10);
        builder.listener(new Gifflen.OnEncodeFinishListener() {
            public final void onEncodeFinish(String path) {
                // Called on the worker thread: close the dialog and tell the user on the UI thread.
                runOnUiThread(() -> {
                    dismissLoadingDialog();
                    // A null path from the encoder is reported as a failure.
                    Toast.makeText(context, path != null ? "GIF已保存" : "GIF保存失败", Toast.LENGTH_SHORT).show();
                });
            }
        });
        Gifflen gifflen = builder.build();
        List inputs = new ArrayList();
        String gifPath = App.getInstance().getSavePath() + gifFileName;
        List inputFiles = new ArrayList();
        // the GIF takes the smallest size of the chosen images, at most 480
        int currW = 480;
        int currH = 480;
        Iterator iterator = imgList.iterator();

        // The outer loop runs its body once and then returns; the first inner loop copies every
        // non-button path into inputs.
        while (true) {
            while (iterator.hasNext()) {
                ImgInfo imgInfo = (ImgInfo) iterator.next();
                if (!imgInfo.isAddBtn()) {
                    inputs.add(imgInfo.getImgPath());
                }
            }

            iterator = inputs.iterator();
            int[] xy;

            // The frame size is the smallest width and height over all inputs, capped by the
            // starting 480. Example: images of 600x800 and 300x400 give width min(480, 600, 300) =
            // 300 and height min(480, 800, 400) = 400, so the GIF is 300x400.
            while (iterator.hasNext()) {
                String input = (String) iterator.next();
                xy = DensityUtil.getImageSize(input);
                currW = Math.min(xy[0], currW);
                currH = Math.min(xy[1], currH);
                inputFiles.add(new File(input));
            }

            // If either dimension is under 100, encoding is skipped. Because this runs on the
            // worker thread, the dialog and toast go through runOnUiThread.
            if (currW >= 100 && currH >= 100) {
                gifflen.encode(currW, currH, gifPath, inputFiles);
            } else {
                this.runOnUiThread(new Runnable() {
                    public final void run() {
                        dismissLoadingDialog();
                        Toast.makeText(context, "选择的图片尺寸过小，图片尺寸宽高必须大于100", Toast.LENGTH_LONG).show();
                    }
                });
            }

            return;
        }
    }

    private final void saveGif() {
        // the add button is always one of the items
        if (imgList.size() > 1) {
            this.showLoadingDialog("");
            (new Thread(new Runnable() {
                public final void run() {
                    createGif();
                }
            })).start();
        } else {
            Toast.makeText(this.activity, "请选择照片", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_img_gif;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) this.findViewCached(R.id.topBarGif)).setTitle("图片转GIF");
        ((QMUITopBarLayout) this.findViewCached(R.id.topBarGif)).addLeftBackImageButton().setOnClickListener((new View.OnClickListener() {
            public final void onClick(View it) {
                finish();
            }
        }));
        ((QMUITopBarLayout) this.findViewCached(R.id.topBarGif)).addRightImageButton(R.mipmap.right_complete_icon, R.id.qmui_dialog_edit_right_icon).setOnClickListener((new View.OnClickListener() {
            public final void onClick(View it) {
                saveGif();
            }
        }));
        this.adapter = new Img2gifAdapter();
        RecyclerView listView = (RecyclerView) this.findViewCached(R.id.list);
        listView.setLayoutManager(new GridLayoutManager(this, 3));
        listView.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(this.context, 12), QMUIDisplayHelper.dp2px(this.context, 12)));
        this.pickerLauncher = this.registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerMediaResult>() {
            public final void onActivityResult(PickerMediaResult it) {
                if (it.isSuccess()) {
                    Iterator iterator = it.getResultData().iterator();

                    while (iterator.hasNext()) {
                        MediaModel imgData = (MediaModel) iterator.next();
                        // Each picked image is inserted at index 0, so the add button stays last
                        // and a batch appears in reverse pick order: picking A then B yields [B,
                        // A, add].
                        imgList.add(0, new ImgInfo(imgData.getPath(), false, 2, null));
                    }

                    adapter.notifyDataSetChanged();
                }

            }
        });
        listView.setAdapter(this.adapter);
        // The add-button item is added once here, before the list is handed to the adapter.
        this.imgList.add(new ImgInfo(null, true, 1, null));
        this.adapter.setNewInstance(this.imgList);
        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only the add-button item reacts. It asks for between 2 and 9 pictures per pick,
                // and repeated picks add to the existing list.
                if (Img2GifActivity.this.adapter.getItem(position).isAddBtn()) {
                    if (pickerLauncher != null) {
                        PickerMediaParameter options = new PickerMediaParameter();
                        options.picture();
                        options.min(2);
                        options.max(9);
                        pickerLauncher.launch(options);
                    }
                }

            }
        });
        this.showBannerAd((FrameLayout) this.findViewCached(R.id.bannerTop), (FrameLayout) this.findViewCached(R.id.bannerBottom));
    }

    /**
     * The same per-id memo of findViewById as in ImageProcessActivity; a null lookup is stored but
     * retried.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View) this.viewCache.get(id);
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
