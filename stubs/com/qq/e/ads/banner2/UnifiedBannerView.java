// Stand-in for the GDT (Youlianghui) SDK: a banner view; loadAD fills it with a placeholder (error when the id is empty), which reports exposure on screen and a click when tapped.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import standin.AdStandIn;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdStandIn.post(() -> {
            if (AdStandIn.isEmpty(posId)) {
                listener.onNoAD(new AdError(AdStandIn.ERROR_EMPTY_ID, AdStandIn.ERROR_EMPTY_ID_MSG));
                return;
            }
            removeAllViews();
            addView(AdStandIn.placeholder(getContext(), AdStandIn.GDT_COLOR, listener::onADExposure, listener::onADClicked, null),
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onADReceive();
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
