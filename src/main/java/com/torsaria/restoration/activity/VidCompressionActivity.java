/*
 * Lets the user pick up to 20 videos and compresses them one after another with FFmpeg, saving
 * each one as a new .mp4 under the app save path. The seek bar sets the scale of the output frame
 * and the radio group sets the fraction of the source bit rate. Tapping save starts at index 0.
 * Each finish or error callback bumps successCount or failCount and moves currentIndex on. When
 * the two counts add up to the list size, a summary dialog opens, and confirming it closes the
 * screen.
 */
package com.torsaria.restoration.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quexin.pickmedialib.MediaFileUtils;
import com.quexin.pickmedialib.MediaUtils;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;
import com.torsaria.restoration.App;
import com.torsaria.restoration.ad.AdActivity;
import com.torsaria.restoration.adapter.PicCompressionAdapter;
import com.torsaria.restoration.entity.RxFFmpegMediaInfo;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import jzfd.hajlgaaio.xkwwo.R;

@SuppressLint("NonConstantResourceId")
public class VidCompressionActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.sb_proportion)
    SeekBar sbProportion;
    @BindView(R.id.tv_proportion)
    TextView tvProportion;
    @BindView(R.id.tv_picker_size)
    TextView tvPickerSize;
    @BindView(R.id.recycler_video)
    RecyclerView recyclerVideo;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private PicCompressionAdapter videoAdapter;
    private ActivityResultLauncher<PickerMediaParameter> pickerLauncher;

    /**
     * Fraction of the source bit rate kept in the output; it stays 0.6 until the radio group
     * changes.
     */
    private float bitRateRatio = 0.6f;
    /**
     * Position in the adapter of the video being compressed now.
     */
    private int currentIndex = 0;
    /**
     * successCount and failCount are summed against the item count to detect the end of a run.
     */
    private int successCount = 0;
    private int failCount = 0;
    /**
     * Subscriber of the latest FFmpeg run, kept so onDestroy can dispose it.
     */
    private RxFFmpegSubscriber ffmpegTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vid_compression;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("视频压缩");
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        initRecycler();
        bindListeners();
    }

    @SuppressLint("SetTextI18n")
    private void bindListeners() {
        rgType.setOnCheckedChangeListener((group, checkedId) -> onCompressTypeChanged(group, checkedId));
        sbProportion.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label adds 10, so progress 0 reads 10%. compressCurrent applies the same
                // offset when it builds the scale.
                tvProportion.setText((progress + 10) + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void initRecycler() {
        videoAdapter = new PicCompressionAdapter();
        // Only taps on this child view are reported, and they remove the item.
        videoAdapter.addChildClickViewIds(R.id.iv_item2);
        videoAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        recyclerVideo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerVideo.setAdapter(videoAdapter);
        ((SimpleItemAnimator) recyclerVideo.getItemAnimator()).setSupportsChangeAnimations(false);
        // The picker's result is delivered to onMediaPicked.
        pickerLauncher = registerForActivityResult(new PickerMediaContract(), result -> onMediaPicked(result));
    }

    private void onResultConfirm(QMUIDialog dialog, int which) {
        dialog.dismiss();
        finish();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Maps the three radio ids to 0.3, 0.6 and 0.9. Any other id returns early and keeps the
     * current ratio.
     */
    private void onCompressTypeChanged(RadioGroup group, int checkedId) {
        float ratio;
        switch (checkedId) {
            case R.id.rb_type1:
                ratio = 0.3f;
                break;
            case R.id.rb_type2:
                ratio = 0.6f;
                break;
            case R.id.rb_type3:
                ratio = 0.9f;
                break;
            default:
                return;
        }
        bitRateRatio = ratio;
    }

    /**
     * Removes the tapped video and refreshes the count label, which becomes empty when no videos
     * are left.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        videoAdapter.removeAt(position);
        int count = videoAdapter.getItemCount();
        tvPickerSize.setText(count > 0 ? ("已选择" + count + "个视频") : "");
    }

    private void onMediaPicked(PickerMediaResult result) {
        // A pick that does not succeed leaves the current list unchanged.
        if (!result.isSuccess()) return;
        // Replaces the whole list. The picker was opened with the current list preselected, so
        // earlier choices carry over.
        videoAdapter.setNewInstance(result.getResultData());
        int count = videoAdapter.getItemCount();
        tvPickerSize.setText(count > 0 ? ("已选择" + count + "个视频") : "");
    }

    // after each video: show the summary once all are done, else compress the next one
    private void onCompressError(String outputPath) {
        // The partial output file is deleted before the failure is counted.
        MediaUtils.deleteFile(this, outputPath);
        failCount++;
        // For example, with 3 videos, 2 successes plus 1 failure make 3 and the summary opens.
        if (successCount + failCount == videoAdapter.getItemCount()) {
            showResultDialog();
            return;
        }
        currentIndex++;
        // Guards against stepping past the end of the list.
        if (currentIndex >= videoAdapter.getItemCount()) {
            return;
        }
        compressCurrent();
    }

    private void onCompressFinished(String outputPath) {
        // Refreshes the gallery so the new file appears there before the run goes on.
        MediaUtils.refreshGallery(context, outputPath);
        successCount++;
        if (successCount + failCount == videoAdapter.getItemCount()) {
            showResultDialog();
            return;
        }
        currentIndex++;
        if (currentIndex >= videoAdapter.getItemCount()) {
            return;
        }
        compressCurrent();
    }

    @OnClick
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_picker:
                PickerMediaParameter params = new PickerMediaParameter();
                // Videos only, at most 20, with the current list passed as the preselection.
                params.pickVideo();
                params.max(20);
                params.selectedList(videoAdapter.getData());
                pickerLauncher.launch(params);
                return;
            case R.id.tv_save:
                if (videoAdapter.getItemCount() > 0) {
                    showLoadingDialog("正在压缩...");
                    // Each run starts from the first video and works through the list in order.
                    currentIndex = 0;
                    compressCurrent();
                } else {
                    showErrorTip(topBar, "请选择视频");
                }
                return;
            default:
                return;
        }
    }

    private void showResultDialog() {
        dismissLoadingDialog();
        // The dialog cannot be cancelled or dismissed by tapping outside, so its button is the
        // only way out, and that button closes the screen.
        new QMUIDialog.MessageDialogBuilder(this)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setMessage("压缩结束，" + successCount + "个压缩成功，" + failCount + "个压缩失败!")
                .addAction("确定", (dialog, which) -> onResultConfirm(dialog, which))
                .show();
    }

    private void compressCurrent() {
        // For example, progress 40 gives ratio 0.5, so a 1920 by 1080 source scales to
        // trunc(1920*0.5/2)*2 = 960 by trunc(1080*0.5/2)*2 = 540.
        float ratio = (sbProportion.getProgress() + 10) / 100f;
        String srcPath = videoAdapter.getItem(currentIndex).getPath();
        RxFFmpegMediaInfo mediaInfo = new RxFFmpegMediaInfo(srcPath);
        mediaInfo.print();
        String outputPath = App.getInstance().getSavePath() + "/" + MediaFileUtils.createFileName() + ".mp4";
        RxFFmpegCommandList cmd = new RxFFmpegCommandList();
        cmd.append("-i");
        cmd.append(srcPath);
        // scale both sides by the chosen proportion, rounded down to even sizes
        cmd.append("-vf");
        cmd.append("scale=trunc(iw*" + ratio + "/2)*2:trunc(ih*" + ratio + "/2)*2");
        cmd.append("-b:v");
        // The float product is appended as text, so a bit rate of 2000 with ratio 0.6 gives
        // "1200.0 k".
        cmd.append((mediaInfo.getBitRate() * bitRateRatio) + " k");
        cmd.append(outputPath);

        try {
            // Finish and error both advance the run through the two handlers. Cancel only prints,
            // so a cancelled run does not move on.
            ffmpegTask = new RxFFmpegSubscriber() {
                @Override
                public void onFinish() {
                    System.out.println("onFinish");
                    onCompressFinished(outputPath);
                }

                @Override
                public void onProgress(int progress, long progressTime) {
                    System.out.println("onProgress: " + progress + "," + progressTime);
                }

                @Override
                public void onCancel() {
                    System.out.println("onCancel");
                }

                @Override
                public void onError(String message) {
                    System.out.println("onError: " + message);
                    onCompressError(outputPath);
                }
            };
            RxFFmpegInvoke.getInstance().runCommandRxJava(cmd.build()).subscribe(ffmpegTask);
        } catch (Exception e) {
            e.printStackTrace();
            // A command that throws before it runs counts as a failure, and the run moves on to
            // the next video.
            onCompressError(outputPath);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing detaches the subscriber, so no callback reaches this activity after it is
        // destroyed.
        if (ffmpegTask != null) {
            ffmpegTask.dispose();
        }
    }
}
