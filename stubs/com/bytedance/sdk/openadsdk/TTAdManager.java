// Stand-in for the Pangle ad SDK's manager (not rebuilt): hands out ad loaders that never have an ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
