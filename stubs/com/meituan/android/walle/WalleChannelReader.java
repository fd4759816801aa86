// Stand-in for Walle's channel reader: no channel-stamped APK is installed here, so it finds none.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
