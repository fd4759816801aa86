// Stand-in for the Kuaishou ad SDK: init needs nothing; the load manager answers loads.
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    public static void init(Context context, String appId) {
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
