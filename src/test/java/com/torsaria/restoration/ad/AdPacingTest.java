/*
 * Checks AdActivity.showInterstitial against its static pacing fields once AdSdkManager reports
 * that it is initialised. Every call must run its action callback. lastLoadTime may change only on
 * the first entry or once adDelayMillis has passed, and not at all while AdSettings.adClosed is
 * set. The static fields are set before the calls, so values left over from earlier code cannot
 * decide the outcome.
 */
package com.torsaria.restoration.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.torsaria.restoration.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The interstitial pacing that the splash's config sets: every action goes on, ads are asked for sparingly. */
@RunWith(RobolectricTestRunner.class)
public class AdPacingTest {
    /**
     * Counts the callbacks, and each showInterstitial call must add exactly one.
     */
    private int actions;

    @Test
    public void interstitialIsAskedOnFirstEntryThenOnlyAfterTheDelay() {
        Activity activity = Host.start(Activity.class);
        AdSdkManager.init(new TTAdSdk.Callback() {
            public void success() { }
            public void fail(int code, String msg) { }
        });
        Host.runUntil(AdSdkManager::isInitialized);
        AdSettings.adClosed = false;
        AdActivity.firstEnter = true;
        AdActivity.lastShowTime = 0;
        AdActivity.lastLoadTime = 0;
        AdActivity.adDelayMillis = 60000;

        AdActivity.showInterstitial(activity, () -> actions++);
        // The first call may run its action later, so the test waits for it. The second call comes
        // within the delay, so its action has already run on return and lastLoadTime is unchanged.
        Host.runUntil(() -> actions == 1);
        assertFalse(AdActivity.firstEnter);
        long asked = AdActivity.lastLoadTime;
        AdActivity.showInterstitial(activity, () -> actions++);
        assertEquals(2, actions);
        assertEquals(asked, AdActivity.lastLoadTime);

        // Moving lastLoadTime back by the full 60000 ms delay makes the next call ask for an ad
        // again, which updates lastLoadTime.
        AdActivity.lastLoadTime -= 60000;
        AdActivity.showInterstitial(activity, () -> actions++);
        Host.runUntil(() -> actions == 3);
        assertNotEquals(asked - 60000, AdActivity.lastLoadTime);

        // With ads closed, the action runs before the call returns and lastLoadTime stays at 0.
        AdSettings.adClosed = true;
        AdActivity.lastLoadTime = 0;
        AdActivity.showInterstitial(activity, () -> actions++);
        assertEquals(4, actions);
        assertEquals(0, AdActivity.lastLoadTime);
    }
}
