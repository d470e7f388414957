/*
 * Starts MainActivity with write permission granted, one saved work in the save path and a newer
 * picture for the picker. The tests then tap the Edit tab's controls. funList icons and qib1 go
 * through the picker to EditImageActivity with a mode for each control. qib2 and qib3 open
 * ImageProcessActivity and JigsawModelActivity directly, and a works tile opens
 * ImagePreviewActivity with the work's path.
 */
package com.torsaria.restoration.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torsaria.restoration.App;
import com.torsaria.restoration.Host;
import com.torsaria.restoration.MainActivity;
import com.torsaria.restoration.activity.ImageProcessActivity;
import com.torsaria.restoration.activity.JigsawModelActivity;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import cc.shinichi.library.ImagePreviewActivity;
import jzfd.hajlgaaio.xkwwo.R;

/** The Edit tab in MainActivity: function icons and shortcuts through the ad step, the works grid. */
@RunWith(RobolectricTestRunner.class)
public class EditFragmentTest {
    private MainActivity main;
    private File picture;
    private File work;
    private RecyclerView works;
    private RecyclerView fun;

    @Before
    public void setUp() throws Exception {
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        work = new File(App.getInstance().getSavePath(), "work.png");
        // The picture is made through Host and then moved into the save path, so the works grid
        // has exactly one entry to wait for.
        Host.picture("work.png", 60, 60, Color.BLUE).renameTo(work);
        picture = Host.picture("a.jpg", 120, 90, Color.RED);
        // a.jpg is dated a minute ahead, so it is the newest file on disk.
        picture.setLastModified(System.currentTimeMillis() + 60000);
        main = Host.start(MainActivity.class);
        works = main.findViewById(R.id.work);
        fun = main.findViewById(R.id.funList);
        // The works list fills after start, so the tests wait until it holds the one work before
        // tapping it.
        Host.runUntil(() -> ((BaseQuickAdapter<?, ?>) works.getAdapter()).getData().size() == 1);
    }

    /** Taps v, then picks count pictures if it opened the picker; what the tab started last. */
    private Intent tap(View v, int count) {
        v.performClick();
        Host.runUntil(() -> true);
        // A count of -1 skips the picker for controls that open their screen directly.
        if (count >= 0) {
            Host.pick(main, count);
        }
        // getNextStartedActivity removes the intent it returns, so each tap reads only what it
        // started itself, or null if it started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String name(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void iconShortcutsAndWorks() {
        Intent editor = tap(fun.getChildAt(2), 1);
        assertEquals(EditImageActivity.class.getName(), name(editor));
        assertEquals(5, editor.getIntExtra("mode", -1));
        assertEquals(picture.getAbsolutePath(), editor.getStringExtra("path"));
        // The slash is added because getParent has no trailing separator, and the test expects
        // getSavePath to end with one.
        assertEquals(App.getInstance().getSavePath(), new File(editor.getStringExtra("outPath")).getParent() + "/");
        assertEquals(ImageProcessActivity.class.getName(), name(tap(main.findViewById(R.id.qib2), -1)));
        assertEquals(JigsawModelActivity.class.getName(), name(tap(main.findViewById(R.id.qib3), -1)));
        Intent preview = tap(works.getChildAt(0), -1);
        assertEquals(ImagePreviewActivity.class.getName(), name(preview));
        assertEquals(work.getAbsolutePath(), preview.getStringExtra("image"));
    }

    @Test
    public void requestCodeGivesEditorModeAndCancelLeavesNothingPending() {
        // Icon i of funList must start the editor with modes[i], so the six icons give 3, 4, 5, 2,
        // 1 and 7, and qib1 gives 0.
        int[] modes = {3, 4, 5, 2, 1, 7};
        for (int i = 0; i < modes.length; i++) {
            assertEquals("icon " + i, modes[i], tap(fun.getChildAt(i), 1).getIntExtra("mode", -1));
        }
        assertEquals(0, tap(main.findViewById(R.id.qib1), 1).getIntExtra("mode", -1));
        // confirming with no picture ticked: the picker says so and the pick ends cancelled
        assertNull(tap(fun.getChildAt(0), 0));
        // After the cancelled pick, the works grid still opens the preview, so the cancel left
        // nothing in the way.
        assertEquals(ImagePreviewActivity.class.getName(), name(tap(works.getChildAt(0), -1)));
    }
}
