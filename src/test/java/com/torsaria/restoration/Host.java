package com.torsaria.restoration;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.quexin.pickmedialib.PickerMediaActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import rxhttp.wrapper.param.RxHttp;
import standin.StandIn;

/**
 * What the Android host does for the tests and the start command: the stand-in server for the
 * app's requests, starting screens, letting the main thread run, pictures on the device, screenshots.
 */
public final class Host {
    /**
     * Kept for the whole test JVM, so every test class shares one server, started by whichever
     * test calls serve() first.
     */
    private static StandIn server;

    /** Starts the stand-in server (once) and points the app's HTTP client at it. */
    public static StandIn serve() throws IOException {
        if (server == null) {
            server = StandIn.start();
        }
        // Runs on every call, which drops any interceptor client a test installed earlier with
        // RxHttp.init.
        RxHttp.init(server.client());
        return server;
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        try {
            // ButterKnife takes no click until a runnable it posted has run; a test may end before it does
            Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            // The field is static, hence the null receiver; it is set before each start so a tap
            // straight after setup is not swallowed.
            debounce.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // setup() drives the screen through create, start and resume, so its views exist and are
        // attached before the test touches them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    /** Starts the screen that the given one asked for, as the host would. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        // This takes the intent off the recorded list, so a second next() for the same start finds
        // nothing and fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            fail(from.getClass().getSimpleName() + " started nothing");
        }
        // The intent is passed through unchanged, so the new screen sees the extras the old one
        // set.
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /**
     * Answers the media picker that `from` opened, as a user does in the picker screen: ticks its
     * first `count` items (newest first) and confirms; the result goes back to `from`.
     */
    public static void pick(Activity from, int count) {
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        // The same start is also recorded as a plain start; dropping it keeps a later next(from)
        // from returning the picker.
        shadowOf(from).getNextStartedActivity();
        // With the media permissions granted, the picker lists the files instead of asking for
        // access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        Activity picker = start(PickerMediaActivity.class, request.intent);
        // This depends on the picker's layout: child 1 of its root is the grid, and child 2 of
        // child 0 is the confirm button.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView grid = (RecyclerView) root.getChildAt(1);
        // If fewer than count pictures exist, this never holds and the test fails after 15 s.
        runUntil(() -> grid.getChildCount() >= count);
        // A tick can finish the picker itself; after that, no further ticks and no confirm are
        // sent.
        for (int i = 0; i < count && !picker.isFinishing(); i++) {
            grid.getChildAt(i).performClick();
        }
        if (!picker.isFinishing()) {
            ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        }
        // Robolectric does not carry the result back to the caller, so it is handed over here.
        shadowOf(from).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // This is one main-thread run of 100 ms, so `from` handles the result before the test goes
        // on.
        runUntil(() -> true);
    }

    /** Runs the main thread, and the clock, until done holds (at most 15 s of real time). */
    public static void runUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        // The loop runs at least once even when done already holds, so work posted just before the
        // call still runs.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Each round moves the main clock 100 ms while sleeping only 20 ms. For example, a 60
            // s delayed post needs 600 rounds, at least 12 s of sleep, which fits under the 15 s
            // cap.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A picture file in the shared Pictures folder, where the picker looks. */
    public static File picture(String name, int width, int height, int color) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Any name not ending in .png is written as JPEG at quality 90, so its pixels are
            // close to the colour but not exact.
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Saves what the screen (or its open dialog) shows as target/screens/name.png. */
    public static void screenshot(Activity activity, String name) throws IOException {
        // The latest dialog may already be dismissed; only a showing one is captured.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : activity.getWindow().getDecorView();
        // A view that is not laid out yet has width 0, and createBitmap would throw, so nothing is
        // saved.
        if (view.getWidth() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Window areas the screen leaves transparent come out white rather than clear.
        bitmap.eraseColor(Color.WHITE);
        view.draw(new Canvas(bitmap));
        // The screens.dir system property, when set, replaces target/screens.
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
