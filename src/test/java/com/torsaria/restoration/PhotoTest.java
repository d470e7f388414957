/*
 * Covers picture work in the app: colouring a picked photo through ColorizeService, saving a
 * result from PreviewSaveActivity, reading, editing and deleting EXIF data in
 * PictureDetailsActivity, and MediaImageUtils on bad files. Pictures are written into the shared
 * Pictures folder with Host.picture so the picker and the services find them. Colouring depends on
 * an access token cached in the BaiduAiToken preferences; tests edit its value and expiry there to
 * force reuse, refresh or a rejection. colorize turns the asynchronous callback into a plain
 * string to assert on.
 */
package com.torsaria.restoration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.ExifInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quexin.pickmedialib.MediaModel;
import com.torsaria.restoration.activity.EditExifActivity;
import com.torsaria.restoration.activity.ImageProcessActivity;
import com.torsaria.restoration.activity.PictureDetailsActivity;
import com.torsaria.restoration.activity.PreviewSaveActivity;
import com.torsaria.restoration.adapter.PictureInfoAdapter;
import com.torsaria.restoration.baidu.entity.BaiduApiModel;
import com.torsaria.restoration.colorize.ColorizeCallback;
import com.torsaria.restoration.colorize.ColorizeService;
import com.torsaria.restoration.entity.PictureInfoModel;
import com.torsaria.restoration.util.MediaImageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import rxhttp.wrapper.param.RxHttp;
import jzfd.hajlgaaio.xkwwo.R;
import standin.StandIn;

/** Jobs 14 (colouring), 15 (preview and save), 20 (picture details); ColorizeService, MediaImageUtils. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {
    private StandIn server;
    /**
     * The preferences where ColorizeService keeps the token and its expiry time.
     */
    private SharedPreferences token;

    @Before
    public void setUp() throws IOException {
        server = Host.serve();
        // ColorizeService holds its prefs helper weakly: let go of the one of an earlier test's App.
        System.gc();
        // Taken from the current App so edits reach the same store the service reads.
        token = App.getInstance().getSharedPreferences("BaiduAiToken", 0);
    }

    static String colorize(String path) {
        // A one-slot array lets the anonymous callback hand its result out; null means no answer
        // yet.
        String[] out = new String[1];
        ColorizeService.colorize(path, new ColorizeCallback<BaiduApiModel>() {
            public void onSuccess(BaiduApiModel model) {
                // Success is reported as "ok" when an image came back and as an empty string when
                // it did not; errors arrive as their message.
                out[0] = model.image.isEmpty() ? "" : "ok";
            }

            public void onError(String message) {
                out[0] = message;
            }
        });
        Host.runUntil(() -> out[0] != null);
        return out[0];
    }

    @Test
    public void colouringCountsUsesShowsErrorsAndOpensPreviewWithResult() throws Exception {
        // A 60×40 grey picture in the Pictures folder, so the picker lists it and the result's
        // centre pixel is (30, 20).
        Host.picture("old.jpg", 60, 40, Color.GRAY);
        Activity screen = Host.start(ImageProcessActivity.class);
        screen.findViewById(R.id.iv_pick).performClick();
        // Picks that single picture and hands it back to the screen.
        Host.pick(screen, 1);
        SharedPreferences uses = screen.getSharedPreferences("sp", 0);
        // With the stored use count at 30, the next tap removes the count and opens no dialog.
        uses.edit().putInt("times", 30).commit();
        screen.findViewById(R.id.qib_next).performClick();
        assertFalse(uses.contains("times"));
        assertNull(ShadowDialog.getLatestDialog());
        // A token the server rejects, with an expiry so far ahead that the service uses it instead
        // of fetching one.
        token.edit().putString("access_token", "revoked").putLong("expiration_time", Long.MAX_VALUE / 2).commit();
        screen.findViewById(R.id.qib_next).performClick();
        // Waits until the error dialog's view tree holds the invalid-token message with a numeric
        // log id.
        Host.runUntil(() -> AlbumTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "access_token无效\nlog_id: \\d+") != null);
        // The failed attempt still leaves the use count at 2.
        assertEquals(2, uses.getInt("times", 0));
        // The rejection blanks the stored token, as tokenCachedUntilExpiryAndErrorsMapped checks,
        // so this tap fetches a new one and succeeds.
        screen.findViewById(R.id.qib_next).performClick();
        Host.runUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(PreviewSaveActivity.class.getName(), preview.getComponent().getClassName());
        // The preview intent carries the path of the coloured result, read back here with the
        // desktop ImageIO.
        BufferedImage result = ImageIO.read(new File(preview.getStringExtra("path")));
        int rgb = result.getRGB(30, 20);
        // Red must exceed blue by more than 40 at the centre, so the grey input came back
        // coloured.
        assertTrue((rgb >> 16 & 255) > (rgb & 255) + 40);
    }

    @Test
    public void previewSaveCopiesIntoSaveDirectoryAndTellsScanner() throws Exception {
        File result = Host.picture("result.jpg", 50, 50, Color.YELLOW);
        // The intent is built by the screen's own launcher from a title and the file path.
        Activity preview = Host.start(PreviewSaveActivity.class,
                PreviewSaveActivity.launcher.createIntent(App.getInstance(), "处理结果", result.getPath()));
        preview.findViewById(R.id.cl_save).performClick();
        Host.runUntil(preview::isFinishing);
        File[] saved = new File(App.getInstance().getSavePath()).listFiles();
        // The save folder has to hold exactly one file, a byte-for-byte copy of the source.
        assertEquals(1, saved.length);
        assertArrayEquals(Files.readAllBytes(result.toPath()), Files.readAllBytes(saved[0].toPath()));
        // The media scanner was told about the saved copy.
        assertEquals(saved[0], new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next()));
        assertEquals("已成功保存到手机", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tokenCachedUntilExpiryAndErrorsMapped() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        RxHttp.init(server.client().newBuilder().addInterceptor(chain -> {
            // Only the first token request fails; later token calls and all colouring calls reach
            // the server.
            if (chain.request().url().encodedPath().endsWith("/token") && requests.incrementAndGet() == 1) {
                throw new IOException("offline");
            }
            return chain.proceed(chain.request());
        }).build());
        String path = Host.picture("c.jpg", 20, 20, Color.GRAY).getPath();
        // The failed token request reaches the callback as this message.
        assertEquals("request AccessToken error", colorize(path));
        assertEquals("ok", colorize(path));
        assertEquals("ok", colorize(path));
        // Calls two and three share one token, so only two token requests are made in all.
        assertEquals(2, requests.get());
        // An expiry 5 s away is not reused, so the next call fetches again, making three requests.
        token.edit().putLong("expiration_time", System.currentTimeMillis() + 5000).commit();
        assertEquals("ok", colorize(path));
        assertEquals(3, requests.get());
        token.edit().putString("access_token", "revoked").commit();
        // A rejected token gives the mapped error text with a log id, and the stored token is
        // blanked to an empty string.
        assertTrue(colorize(path).matches("access_token无效\nlog_id: \\d+"));
        assertEquals("", token.getString("access_token", null));
    }

    /**
     * Joins each row's title and content on one line, so adjacent rows can be checked with a
     * single contains.
     */
    static String rows(PictureDetailsActivity details) {
        RecyclerView list = details.findViewById(R.id.recycler_details);
        StringBuilder text = new StringBuilder();
        for (PictureInfoModel.Item item : ((PictureInfoAdapter) list.getAdapter()).getData()) {
            text.append(item.getTitle()).append(item.getContent()).append('\n');
        }
        return text.toString();
    }

    @Test
    public void detailsShowExifAndEditDeleteChangeTheFile() throws Exception {
        // Robolectric's media provider deletes only by item uri: a recorder stands in for the device's.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null);
        // An 80×60 blue JPEG whose EXIF then gets a camera make and a latitude.
        String path = Host.picture("cam.jpg", 80, 60, Color.BLUE).getPath();
        ExifInterface exif = new ExifInterface(path);
        exif.setAttribute(ExifInterface.TAG_MAKE, "Canon");
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, "39/1,54/1,0/1");
        exif.saveAttributes();
        PictureDetailsActivity details = Host.start(PictureDetailsActivity.class,
                new Intent().putExtra("MediaModel", (Parcelable) new MediaModel(new File(path), false)));
        // The make row is followed directly by the latitude row.
        assertTrue(rows(details).contains("照相机制造商：Canon\n维度：39/1,54/1,0/1"));

        details.findViewById(R.id.qtv_edit).performClick();
        ShadowActivity.IntentForResult request = shadowOf(details).getNextStartedActivityForResult();
        // Across screens the model travels as a parcel, as on a device.
        Parcel parcel = Parcel.obtain();
        request.intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The screen starts from the rebuilt copy, not the original intent object.
        Activity edit = Host.start(EditExifActivity.class, Intent.CREATOR.createFromParcel(parcel));
        ((EditText) edit.findViewById(R.id.et_make)).setText("Nikon");
        ((EditText) edit.findViewById(R.id.et_latitude)).setText("40/1,30/1,0/1");
        // The title bar's right button saves the edits.
        edit.findViewById(R.id.topbar_right_btn).performClick();
        // The edit screen's result is fed back to the details screen, as the host would deliver
        // it.
        shadowOf(details).receiveResult(request.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // A single 100 ms idle lets the details screen handle the result.
        Host.runUntil(() -> true);
        assertTrue(rows(details).contains("照相机制造商：Nikon\n维度：40/1,30/1,0/1"));
        // The new make is written into the file itself, not only shown.
        assertEquals("Nikon", new ExifInterface(path).getAttribute(ExifInterface.TAG_MAKE));

        details.findViewById(R.id.qtv_del_location).performClick();
        // Confirms the dialog that the delete button opened.
        AlbumTest.tap("确定");
        assertNull(new ExifInterface(path).getAttribute(ExifInterface.TAG_GPS_LATITUDE));
        // Deleting the location removes the latitude tag and its row.
        assertFalse(rows(details).contains("维度"));
        details.findViewById(R.id.qtv_del_exif).performClick();
        AlbumTest.tap("确定");
        // Deleting all EXIF leaves the make as an empty string rather than removing the tag.
        assertEquals("", new ExifInterface(path).getAttribute(ExifInterface.TAG_MAKE));
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());

        details.findViewById(R.id.qtv_del).performClick();
        AlbumTest.tap("确定");
        assertEquals("图片已删除！", ShadowToast.getTextOfLatestToast());
        // Deleting the picture sets RESULT_OK on the details screen.
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        ShadowContentResolver.DeleteStatement delete = shadowOf(App.getInstance().getContentResolver()).getDeleteStatements().get(0);
        // The media store delete names the file path as its first selection argument.
        assertEquals(path, delete.getSelectionArgs()[0]);
    }

    @Test
    public void missingOrNonPictureFilesGiveTheirCodes() throws Exception {
        File dir = App.getInstance().getCacheDir();
        MediaModel gone = new MediaModel(new File(dir, "gone.jpg"), false);
        // A file that does not exist yields a single error row.
        List<PictureInfoModel.Item> rows = MediaImageUtils.getPictureInfo(gone).getInfoList();
        assertEquals(1, rows.size());
        assertEquals("图片错误！", rows.get(0).getContent());
        // tryWriteLocation returns 0 for a missing file and, below, 1 for a file that is not a
        // picture.
        assertEquals(0, MediaImageUtils.tryWriteLocation(App.getInstance(), gone));
        File text = new File(dir, "note.txt");
        Files.write(text.toPath(), "not a picture".getBytes());
        assertEquals(1, MediaImageUtils.tryWriteLocation(App.getInstance(), new MediaModel(text, false)));
    }
}
