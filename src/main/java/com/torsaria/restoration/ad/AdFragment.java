package com.torsaria.restoration.ad;

import android.widget.FrameLayout;

import com.torsaria.restoration.base.BaseFragment;

/**
 * A tab whose actions run after an ad: showAd() asks for an interstitial (paced as in
 * AdActivity) and then calls onLazyLoad().
 */
public abstract class AdFragment extends BaseFragment {
    /**
     * The pacing fields are static, so tabs and screens share one interval between interstitials.
     */
    protected void showAd() {
        AdActivity.showInterstitial(requireActivity(), this::onLazyLoad);
    }

    /** The action that waits for the interstitial. */
    protected void onLazyLoad() {
    }

    /**
     * Feed ads load as native express ads, not banners.
     */
    protected void showFeedAd(FrameLayout container) {
        AdActivity.showExpressAd(requireActivity(), AdSettings.FEED_CODE_ID, false, container);
    }
}
