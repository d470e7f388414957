/*
 * Drives the app's launch path on Robolectric: the first-run consent dialog in StartActivity, the
 * splash screens that fetch a config and then open MainActivity, and the ad settings that config
 * leaves in static fields. Every test gets the shared server through Host.serve and resets those
 * statics first, because static values outlive a single test. answer swaps in a client whose
 * interceptor logs each URL and replies with canned JSON in call order. splashToMain waits for a
 * splash screen to finish and then starts whatever screen it asked for.
 */
package com.torsaria.restoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torsaria.restoration.activity.LauncherActivity;
import com.torsaria.restoration.activity.SplashActivity;
import com.torsaria.restoration.activity.StartActivity;
import com.torsaria.restoration.ad.AdActivity;
import com.torsaria.restoration.ad.AdSdkManager;
import com.torsaria.restoration.ad.AdSettings;
import com.torsaria.restoration.fragment.MineFragment;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;
import jzfd.hajlgaaio.xkwwo.R;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import standin.StandIn;

/** Jobs 1 to 3: the privacy dialog, the splash and its config, the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private StandIn server;
    /**
     * URLs in request order; its size also picks which canned body the next call gets, so it has
     * to start empty in each test.
     */
    private final List<String> keys = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        // Host.serve points RxHttp back at the server's own client, which drops any interceptor an
        // earlier test installed through answer.
        server = Host.serve();
        // These statics keep their values across tests; resetting them gives the config assertions
        // known starting values, such as the adMode of 0 that aWrongCodeTakesOnlyTheCloseFlag
        // expects to survive.
        AdSettings.adClosed = false;
        AdSettings.adMode = 0;
        AdActivity.adDelayMillis = 0;
    }

    /** The app's requests go to the stand-in server; the config answers are the given ones. */
    private void answer(String... bodies) {
        RxHttp.init(server.client().newBuilder().addInterceptor(chain -> {
            keys.add(chain.request().url().toString());
            // With n bodies the first n calls are answered and call n+1 fails; answer() with no
            // bodies fails every call, which is how the retry test counts attempts.
            if (keys.size() > bodies.length) {
                throw new IOException("no answer");
            }
            // The response is built here without chain.proceed, so the server is never reached;
            // call k gets bodies[k-1].
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                    .message("OK").body(ResponseBody.create(bodies[keys.size() - 1],
                            MediaType.get("application/json"))).build();
        }).build());
    }

    private Activity splashToMain(Class<? extends Activity> splashType) throws Exception {
        Activity splash = Host.start(splashType);
        // runUntil advances the main looper and its clock in 100 ms steps, so delayed splash work
        // runs without waiting in real time.
        Host.runUntil(splash::isFinishing);
        Activity main = Host.next(splash);
        assertTrue(main instanceof MainActivity);
        return main;
    }

    @Test
    public void firstRunAsksThenAgreeLeadsToSplashAndLaterRunsGoStraightOn() throws Exception {
        StartActivity start = Host.start(StartActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView message = (TextView) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        // The second clickable span in the dialog's message opens the page checked next, with type
        // 1.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        links[1].onClick(message);
        assertEquals(1, shadowOf(start).getNextStartedActivity().getIntExtra("type", -1));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.runUntil(start::isFinishing);
        // Agreeing finishes StartActivity and asks for SplashActivity.
        assertTrue(Host.next(start) instanceof SplashActivity);

        // On a later run the stored consent means no dialog: StartActivity finishes at once and
        // has already asked for the splash.
        StartActivity again = Host.start(StartActivity.class);
        assertTrue(again.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeClosesTheApp() {
        StartActivity start = Host.start(StartActivity.class);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.runUntil(start::isFinishing);
        // Refusing finishes the screen without starting any other.
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void splashAppliesTheServersConfigStartsTheSdksAndOpensMain() throws Exception {
        Activity main = splashToMain(SplashActivity.class);
        assertFalse(AdSettings.adClosed);
        // These values come from the server's default config answer.
        assertEquals(2, AdSettings.adMode);
        assertEquals(60000, AdActivity.adDelayMillis);
        assertTrue(AdSdkManager.isInitialized());
        assertTrue(UMConfigure.isInit);

        ViewPager pager = main.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(3).performClick();
        // Tapping the fourth tab selects page index 3, which holds MineFragment.
        assertEquals(3, pager.getCurrentItem());
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(3) instanceof MineFragment);
    }

    @Test
    public void launcherActivityEndsInMainToo() throws Exception {
        splashToMain(LauncherActivity.class);
    }

    @Test
    public void statusZeroWithThisVersionUnderTheChannelClosesAds() throws Exception {
        // Status "0" turns adClosed on even though closeAd is 0; vacation 4 becomes adMode 4, and
        // an ad delay that is not a number leaves adDelayMillis at 0.
        answer("{\"code\":200,\"closeAd\":0,\"vacation\":4,\"obj\":{\"status\":\"0\",\"huawei\":\"1.2\",\"adDelay\":\"x\"}}");
        splashToMain(SplashActivity.class);
        assertTrue(keys.get(0).endsWith("api/queryConfigByKey"));
        assertTrue(AdSettings.adClosed);
        assertEquals(4, AdSettings.adMode);
        assertEquals(0, AdActivity.adDelayMillis);
    }

    @Test
    public void failedConfigRequestIsRetriedTwiceThenMainOpensAnyway() throws Exception {
        answer();
        splashToMain(SplashActivity.class);
        // Three requests: the first try plus two retries, after which the splash still moves on to
        // main.
        assertEquals(3, keys.size());
    }

    @Test
    public void aWrongCodeTakesOnlyTheCloseFlag() throws Exception {
        // With a code other than 200 only closeAd is read; vacation and obj.adMode are ignored, so
        // adMode stays at the 0 set in setUp.
        answer("{\"code\":500,\"closeAd\":1,\"vacation\":2,\"obj\":{\"adMode\":\"5\"}}");
        splashToMain(SplashActivity.class);
        assertTrue(AdSettings.adClosed);
        assertEquals(0, AdSettings.adMode);
    }
}
