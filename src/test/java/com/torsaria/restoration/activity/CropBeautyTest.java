/*
 * Drives a crop or beauty screen under Robolectric. A tap on qib1 goes through Host to the picture
 * picker. A cancelled pick must start nothing, and a pause and resume afterwards must not reopen
 * the picker. A second pick of one picture must start EditImageActivity with the screen's own mode
 * and the picked file's path. Both tests call check and differ only in the activity class and the
 * mode they expect.
 */
package com.torsaria.restoration.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import com.torsaria.restoration.Host;
import jzfd.hajlgaaio.xkwwo.R;

/** Crop and beauty (host-started): the ad step, the picker, then the editor in the screen's mode. */
@RunWith(RobolectricTestRunner.class)
public class CropBeautyTest {
    /** A cancelled pick first (nothing opens, a resume does not reopen the picker), then a real one. */
    private void check(Class<? extends Activity> type, int mode) throws Exception {
        // The picture exists before the screen opens, and its absolute path is what the editor
        // intent must carry at the end.
        File picture = Host.picture("a.jpg", 120, 90, Color.RED);
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type).setup();
        Activity activity = screen.get();
        activity.findViewById(R.id.qib1).performClick();
        // A condition that is already true only runs the main looper's queued work, so the click
        // has taken effect before the pick.
        Host.runUntil(() -> true);
        Host.pick(activity, 0);
        // The screen is paused and resumed after the cancelled pick, so that a picker reopened by
        // onResume would show up as a pending started-for-result intent.
        screen.pause().resume();
        Host.runUntil(() -> true);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        activity.findViewById(R.id.qib1).performClick();
        Host.runUntil(() -> true);
        Host.pick(activity, 1);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditImageActivity.class.getName(), editor.getComponent().getClassName());
        // The default of -1 is never a valid mode, so a missing extra fails instead of matching.
        assertEquals(mode, editor.getIntExtra("mode", -1));
        assertEquals(picture.getAbsolutePath(), editor.getStringExtra("path"));
    }

    @Test
    public void cropOpensEditorInMode3() throws Exception {
        check(JiancaiActivity.class, 3);
    }

    @Test
    public void beautyOpensEditorInMode7() throws Exception {
        check(MeiyanActivity.class, 7);
    }
}
