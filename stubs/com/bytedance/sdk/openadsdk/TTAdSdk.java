// Stand-in for the CSJ (Pangle) SDK: init needs nothing; the ad manager hands out loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static void init(Context context, String appId) {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
