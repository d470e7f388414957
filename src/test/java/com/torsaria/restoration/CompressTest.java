/*
 * Robolectric tests using native graphics, so bitmaps are really encoded and decoded. Each test
 * writes sample pictures or videos, drives an activity through clicks and the picker, and then
 * inspects the files saved in App's save path by extension. Checks cover GIF header bytes, decoded
 * sizes and MIME types, file sizes, toasts and dialog text. The video tests need an ffmpeg
 * executable on the PATH to produce the sample clip.
 */
package com.torsaria.restoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quexin.pickmedialib.MediaModel;
import com.torsaria.restoration.activity.Img2GifActivity;
import com.torsaria.restoration.activity.PicCompressActivity;
import com.torsaria.restoration.activity.PicCompressionActivity;
import com.torsaria.restoration.activity.VidCompressionActivity;
import com.torsaria.restoration.entity.RxFFmpegMediaInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import jzfd.hajlgaaio.xkwwo.R;

/** Jobs 16 to 19: pictures to GIF, picture compression (batch and one), video compression. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompressTest {
    /**
     * Serves as the save button's id in the GIF and single-picture screens.
     */
    private static final int SAVE = R.id.qmui_dialog_edit_right_icon;

    /** The files of this kind that the app saved. */
    private static File[] saved(String ext) {
        // listFiles returns null when the folder is missing, so callers index the result only
        // after a save.
        return new File(App.getInstance().getSavePath()).listFiles((d, n) -> n.endsWith(ext));
    }

    private static void toast(String text) {
        // Polls until background work posts exactly this toast, instead of checking once.
        Host.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A picture of noise, so that quality shows in the file size. */
    private static File noisy(String name, int w, int h) throws Exception {
        // The file Host.picture returns is then overwritten with random pixels at the same size.
        File file = Host.picture(name, w, h, 0);
        // Seeded with the width, so a given size always yields the same noise and the same file
        // sizes from run to run.
        int[] px = new Random(w).ints(w * h).toArray();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 makes the source as large as possible, so any lower-quality output comes
            // out smaller.
            Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    @Test
    public void gifAtTheSmallestSizeOfThePictures() throws Exception {
        Host.picture("a.jpg", 600, 500, Color.RED);
        Host.picture("b.png", 300, 900, Color.BLUE);
        Img2GifActivity a = Host.start(Img2GifActivity.class);
        RecyclerView list = a.findViewById(R.id.list);
        list.getChildAt(0).performClick();
        Host.pick(a, 2);
        a.findViewById(SAVE).performClick();
        toast("GIF已保存");
        // The progress dialog is closed once saving ends.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        byte[] gif = Files.readAllBytes(saved(".gif")[0].toPath());
        // A GIF starts with the GIF89a signature, followed by its width and height as
        // little-endian 16-bit values in bytes 6 to 9.
        assertEquals("GIF89a", new String(gif, 0, 6));
        // width at the smaller picture's 300, height at the 480 cap
        assertEquals(300, (gif[6] & 255) | (gif[7] & 255) << 8);
        assertEquals(480, (gif[8] & 255) | (gif[9] & 255) << 8);
    }

    @Test
    public void gifWithoutPicturesOrTooSmallGivesToast() throws Exception {
        Img2GifActivity a = Host.start(Img2GifActivity.class);
        a.findViewById(SAVE).performClick();
        // With no pictures the check fails at once, so the toast can be read without waiting.
        assertEquals("请选择照片", ShadowToast.getTextOfLatestToast());
        // A height of 99 is under the 100 minimum, so this one small picture blocks the whole GIF.
        Host.picture("a.jpg", 400, 99, Color.RED);
        Host.picture("b.jpg", 400, 400, Color.BLUE);
        RecyclerView list = a.findViewById(R.id.list);
        list.getChildAt(0).performClick();
        Host.pick(a, 2);
        a.findViewById(SAVE).performClick();
        toast("选择的图片尺寸过小，图片尺寸宽高必须大于100");
        // Nothing is written when the size check fails.
        assertEquals(0, saved(".gif").length);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void batchCompressionWritesSmallerPictures() throws Exception {
        File a = noisy("a.jpg", 300, 200);
        File b = noisy("b.jpg", 200, 300);
        // Makes a.jpg 5 seconds newer so that it is listed first.
        a.setLastModified(b.lastModified() + 5000);
        PicCompressionActivity act = Host.start(PicCompressionActivity.class);
        act.findViewById(R.id.ll_picker).performClick();
        Host.pick(act, 2);
        RecyclerView list = act.findViewById(R.id.recycler_picture);
        TextView count = act.findViewById(R.id.tv_picker_size);
        assertEquals("已选择2张图片", count.getText().toString());
        // iv_item2 on the first row removes that picture from the selection.
        list.getChildAt(0).findViewById(R.id.iv_item2).performClick();
        assertEquals("已选择1张图片", count.getText().toString());
        act.findViewById(R.id.tv_save).performClick();
        toast("压缩完成~");
        // The screen closes itself after compressing.
        assertTrue(act.isFinishing());
        File[] out = saved(".jpg");
        assertEquals(1, out.length);
        // a.jpg was picked first (newest) and removed: b.jpg remains, same size, lower quality
        assertEquals(200, BitmapFactory.decodeFile(out[0].getPath()).getWidth());
        assertTrue(out[0].length() < b.length());
    }

    /** Resolution mode in jpeg, proportion mode in webp. */
    @Test
    public void compressionModesAndFormats() throws Exception {
        File src = noisy("a.jpg", 300, 200);
        // Each row gives the mode radio button, the format list position, the expected extension,
        // and the expected width and height; resolution mode keeps the typed 120x90, while
        // proportion mode ends at 150x100 from the same typed values on a 300x200 source.
        Object[][] runs = {{R.id.rb_type2, 1, ".jpeg", 120, 90}, {R.id.rb_type3, 2, ".webp", 150, 100}};
        for (Object[] run : runs) {
            // Passes the picture through the "models" extra instead of the picker, so each run
            // starts a fresh activity.
            ArrayList<MediaModel> models = new ArrayList<>(Arrays.asList(new MediaModel(src, false)));
            PicCompressionActivity act = Host.start(PicCompressionActivity.class, new Intent().putParcelableArrayListExtra("models", models));
            act.findViewById((int) run[0]).performClick();
            ((TextView) act.findViewById(R.id.et_width)).setText("120");
            ((TextView) act.findViewById(R.id.et_height)).setText("90");
            act.findViewById(R.id.ll_format).performClick();
            // The format list lives in a popup window, found by searching its content view for the
            // first ListView.
            ListView formats = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
            formats.performItemClick(null, (int) run[1], 0);
            Host.runUntil(() -> true); // ButterKnife takes no second click before the main thread runs
            act.findViewById(R.id.tv_save).performClick();
            // Waits until the activity finishes, which happens after saving.
            Host.runUntil(act::isFinishing);
            File[] out = saved((String) run[2]);
            assertEquals(1, out.length);
            BitmapFactory.Options o = new BitmapFactory.Options();
            BitmapFactory.decodeFile(out[0].getPath(), o);
            // outMimeType from the bounds-only decode reports the real encoding, not just the
            // extension.
            assertEquals(run[2].equals(".webp") ? "image/webp" : "image/jpeg", o.outMimeType);
            assertEquals(run[3], o.outWidth);
            assertEquals(run[4], o.outHeight);
        }
    }

    @Test
    public void onePictureAtTheChosenScale() throws Exception {
        File src = noisy("a.jpg", 400, 300);
        PicCompressActivity a = Host.start(PicCompressActivity.class, new Intent().putExtra("picPath", src.getPath()));
        ((SeekBar) a.findViewById(R.id.sb_pixel)).setProgress(20);
        a.findViewById(SAVE).performClick();
        toast("压缩完成~");
        File out = saved(".jpg")[0];
        // Seek bar progress 20 gives a width of 120 from the 400-wide source.
        assertEquals(120, BitmapFactory.decodeFile(out.getPath()).getWidth());
        // The smaller size and lower quality must bring the file under a quarter of the noisy
        // source.
        assertTrue(out.length() < src.length() / 4);
    }

    @Test
    public void videosCompressedInTurnThenCounts() throws Exception {
        // Creates one real clip and one fake file; the fake is expected to fail.
        movies();
        VidCompressionActivity a = Host.start(VidCompressionActivity.class);
        a.findViewById(R.id.ll_picker).performClick();
        Host.pick(a, 2);
        a.findViewById(R.id.rb_type1).performClick();
        ((SeekBar) a.findViewById(R.id.sb_proportion)).setProgress(40);
        a.findViewById(R.id.tv_save).performClick();
        // Waits for a dialog whose text includes 压缩结束; texts joins the text of every TextView
        // under the decor view.
        Host.runUntil(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("压缩结束"));
        // One success and one failure, from the real clip and the text file.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("1个压缩成功，1个压缩失败"));
        File[] out = saved(".mp4");
        assertEquals(1, out.length);
        // The source is 320 wide; the saved video stream reports a width of 160.
        assertTrue(io.microshow.rxffmpeg.RxFFmpegInvoke.getInstance().getMediaInfo(out[0].getPath()).contains("videostream_width=160;"));
    }

    @Test
    public void mediaInfoReadsBitRateAndFrameRate() throws Exception {
        File[] movies = movies();
        File video = movies[0];
        RxFFmpegMediaInfo info = new RxFFmpegMediaInfo(video.getPath());
        // The clip was generated at 30000/1001 fps, which is 29.97.
        assertEquals(29.97, info.getFrameRate(), 0.01);
        // kb/s of the video stream: a little under the whole file's
        assertEquals(video.length() * 8 / 1000f, info.getBitRate(), video.length() * 2 / 1000f);
        info = new RxFFmpegMediaInfo(movies[1].getPath());
        // A file that is not a video gives zero for both values instead of throwing.
        assertEquals(0, info.getBitRate() + info.getFrameRate(), 0);
    }

    /** A one-second video and a text file named .mp4, in the shared Movies folder. */
    private static File[] movies() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        dir.mkdirs();
        // The clip needs an ffmpeg binary on the PATH: lavfi's testsrc produces a one-second
        // 320x240 clip at 30000/1001 fps, in yuv420p pixels.
        File video = new File(dir, "v.mp4");
        File bad = new File(dir, "bad.mp4");
        new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=duration=1:size=320x240:rate=30000/1001",
                "-pix_fmt", "yuv420p", video.getPath()).inheritIO().start().waitFor();
        // Plain text bytes under an .mp4 name, so compression and media-info parsing both fail on
        // it.
        Files.write(bad.toPath(), "not a video".getBytes());
        return new File[]{video, bad};
    }

    private static ListView find(View v) {
        // Returns the first ListView in depth-first order; the loop stops as soon as one is found.
        ListView found = v instanceof ListView ? (ListView) v : null;
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found = find(((ViewGroup) v).getChildAt(i));
        }
        return found;
    }

    private static String texts(View v) {
        // Takes a TextView's own text without visiting its children; groups join their children's
        // texts with newlines, so contains can match text from any line.
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i))).append('\n');
        }
        return sb.toString();
    }
}
