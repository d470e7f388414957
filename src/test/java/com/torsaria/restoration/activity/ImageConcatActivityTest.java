/*
 * Starts ImageConcatActivity with a "models" list of pictures and taps the top bar's right button.
 * It then decodes the one file in App's save path and checks that the pictures are stacked top to
 * bottom at the narrowest width. A second start, with a file that was never written, must show a
 * toast and finish the screen.
 */
package com.torsaria.restoration.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.quexin.pickmedialib.MediaModel;
import com.torsaria.restoration.App;
import com.torsaria.restoration.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import jzfd.hajlgaaio.xkwwo.R;

/** Stitching (host-started with "models"): top to bottom at the narrowest width, saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageConcatActivityTest {
    /**
     * Each file becomes a MediaModel with false as its second argument, and the list goes in the
     * parcelable-list extra "models", the key that the screen reads.
     */
    private static Intent models(File... files) {
        ArrayList<MediaModel> list = new ArrayList<>();
        for (File file : files) {
            list.add(new MediaModel(file, false));
        }
        return new Intent().putParcelableArrayListExtra("models", list);
    }

    @Test
    public void stitchesAndSaves() throws Exception {
        Activity screen = Host.start(ImageConcatActivity.class, models(Host.picture("a.jpg", 400, 200, Color.RED),
                Host.picture("b.png", 200, 300, Color.BLUE)));
        screen.findViewById(R.id.topbar_right_btn).performClick();
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        // The test expects exactly one file, so the save folder must hold nothing else at this
        // point.
        File[] saved = new File(App.getInstance().getSavePath()).listFiles();
        assertEquals(1, saved.length);
        Bitmap result = BitmapFactory.decodeFile(saved[0].getPath());
        // 400x200 scaled to width 200 is 100 high, then 300
        assertEquals(200, result.getWidth());
        assertEquals(400, result.getHeight());
        // A 400 x 200 red picture scaled to width 200 is 100 high, then the blue one adds 300. So
        // y 50 falls in the red band and y 250 in the blue band, and the thresholds allow for
        // compression.
        assertTrue(Color.red(result.getPixel(100, 50)) > 200);
        assertTrue(Color.blue(result.getPixel(100, 250)) > 200);

        // a picture that is gone: nothing to stitch
        Activity empty = Host.start(ImageConcatActivity.class, models(new File(saved[0].getParent(), "gone.jpg")));
        // gone.jpg sits beside the saved file but was never written, so the list holds no readable
        // picture.
        assertEquals("没有可拼接的图片", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());
    }
}
