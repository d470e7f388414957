// Stand-in for the Pangle ad SDK's banner/feed ad (not rebuilt): an interface nothing implements,
// as the stand-in never has an ad.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd {
    View getExpressAdView();

    void render();

    void destroy();
}
