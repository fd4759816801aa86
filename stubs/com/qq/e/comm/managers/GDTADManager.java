// Stand-in for the GDT (Youlianghui) SDK: init accepts any non-empty app id.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();
    private GDTADManager() {
    }

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        return appId != null && !appId.isEmpty();
    }
}
