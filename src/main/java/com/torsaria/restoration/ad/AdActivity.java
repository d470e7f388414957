package com.torsaria.restoration.ad;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.torsaria.restoration.base.BaseActivity;

import java.util.List;

/**
 * A screen whose actions run after an ad: showAd() asks for an interstitial (paced by the fields
 * below) and then calls initPicker(); showVideoAd() shows a video and onResumeLoad() runs when the
 * screen comes back. With no ad the action runs at once.
 */
public abstract class AdActivity extends BaseActivity {
    /** When an interstitial was last shown. */
    public static long lastShowTime;
    /** When an interstitial was last asked for. */
    public static long lastLoadTime;
    /** The first action after launch gets an interstitial without waiting for the delay. */
    public static boolean firstEnter = true;
    /** The least time between two interstitials, from the config server. */
    public static long adDelayMillis;

    /**
     * Ads need both: not switched off by the server config, and the SDK started.
     */
    static boolean adsAllowed() {
        return !AdSettings.adClosed && AdSdkManager.isInitialized();
    }

    /**
     * Whether an interstitial is due now: ads are on, and this is the first action after launch or
     * the delay has passed since the last one was shown or asked for.
     */
    static boolean isInterstitialDue(long now) {
        // The clock runs from the later of the last show and the last request. With adDelayMillis
        // 30000 and a request at t, the next one is due at t+30000, even if that request failed.
        return adsAllowed() && (firstEnter || now - Math.max(lastShowTime, lastLoadTime) >= adDelayMillis);
    }

    /**
     * Shows an interstitial when one is due, then runs next (when it closes, or at once without one).
     */
    static void showInterstitial(Activity activity, Runnable next) {
        long now = System.currentTimeMillis();
        if (!isInterstitialDue(now)) {
            next.run();
            return;
        }
        // Cleared before loading, so a failed first request still uses up the free first ad.
        firstEnter = false;
        // Recorded before the answer, so errors also hold back the next request.
        lastLoadTime = now;
        AdSdkManager.getAdManager().createAdNative(activity).loadFullScreenVideoAd(
                slot(AdSettings.INTERSTITIAL_CODE_ID, activity), new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        // A failed load still runs the action.
                        next.run();
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        lastShowTime = System.currentTimeMillis();
                        // The action waits for the ad's interaction listener instead of running
                        // when the ad appears.
                        ad.setFullScreenVideoAdInteractionListener(next::run);
                        ad.showFullScreenVideoAd(activity);
                    }

                    @Override
                    public void onFullScreenVideoCached() {
                    }
                });
    }

    /**
     * Shows an express ad (banner or feed) in the container; with no ad it stays empty.
     */
    static void showExpressAd(Activity activity, String codeId, boolean banner, FrameLayout container) {
        // With no container or ads off, nothing is requested and the container is left as it is.
        if (container == null || !adsAllowed()) {
            return;
        }
        TTAdNative.NativeExpressAdListener listener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                // An error also clears an ad shown earlier in this container.
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad is used, since the slot asks for one. An empty list leaves the
                // container unchanged.
                if (!ads.isEmpty()) {
                    container.removeAllViews();
                    container.addView(ads.get(0).getExpressAdView());
                    ads.get(0).render();
                }
            }
        };
        TTAdNative adNative = AdSdkManager.getAdManager().createAdNative(activity);
        if (banner) {
            adNative.loadBannerExpressAd(slot(codeId, activity), listener);
        } else {
            adNative.loadNativeExpressAd(slot(codeId, activity), listener);
        }
    }

    private static AdSlot slot(String codeId, Activity activity) {
        // Asks for one ad whose width is the screen width in dp.
        return new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(AdSizeUtils.getScreenWidthDp(activity), 0)
                .build();
    }

    protected void showAd() {
        showInterstitial(this, this::initPicker);
    }

    /** The action that waits for the interstitial. */
    protected void initPicker() {
    }

    /**
     * Shows a rewarded video; onResumeLoad() runs when this screen resumes after it, or at once
     * when there is no video.
     */
    protected void showVideoAd() {
        // With ads off, onResumeLoad runs at once in place of the video.
        if (!adsAllowed()) {
            onResumeLoad();
            return;
        }
        AdSdkManager.getAdManager().createAdNative(this).loadRewardVideoAd(
                slot(AdSettings.VIDEO_CODE_ID, this), new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        onResumeLoad();
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        // Nothing happens on reward or close here. The follow-up comes from
                        // onResume when this screen returns.
                        ad.setRewardAdInteractionListener(() -> { });
                        ad.showRewardVideoAd(AdActivity.this);
                    }

                    @Override
                    public void onRewardVideoCached() {
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResumeLoad therefore runs on every resume, including the first after onCreate and the
        // return from a video.
        onResumeLoad();
    }

    /** Runs on every resume, and after showVideoAd() when no video is shown. */
    protected void onResumeLoad() {
    }

    /**
     * Both containers request the same banner id. A null container is skipped.
     */
    protected void showBannerAd(FrameLayout top, FrameLayout bottom) {
        showExpressAd(this, AdSettings.BANNER_CODE_ID, true, top);
        showExpressAd(this, AdSettings.BANNER_CODE_ID, true, bottom);
    }
}
