// Stand-in for the GDT (Youlianghui) SDK: fetchAndShowIn puts a placeholder into the container (error when the id is empty), reports it presented once on screen, then dismissed; a tap is a click.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import standin.AdStandIn;

public class SplashAD {
    private final Context context;
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelayMillis) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        AdStandIn.post(() -> {
            if (AdStandIn.isEmpty(posId)) {
                listener.onNoAD(new AdError(AdStandIn.ERROR_EMPTY_ID, AdStandIn.ERROR_EMPTY_ID_MSG));
                return;
            }
            container.removeAllViews();
            container.addView(AdStandIn.placeholder(context, AdStandIn.GDT_COLOR, () -> {
                listener.onADPresent();
                AdStandIn.post(listener::onADDismissed);
            }, listener::onADClicked, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        });
    }

    public interface SplashADListener {
        void onNoAD(AdError error);

        void onADPresent();

        void onADClicked();

        void onADDismissed();
    }
}
