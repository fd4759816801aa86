// Stand-in for the CSJ (Pangle) SDK: a splash ad whose placeholder view reports show once on screen, then the end of its time; a tap is a click.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.AdStandIn;

public class TTSplashAd {
    private View splashView;
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        splashView = AdStandIn.placeholder(context, AdStandIn.CSJ_COLOR, () -> {
            if (listener == null) return;
            listener.onAdShow(splashView);
            AdStandIn.post(listener::onAdTimeOver);
        }, () -> {
            if (listener != null) listener.onAdClicked(splashView);
        }, null);
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public interface AdInteractionListener {
        void onAdShow(View view);

        void onAdClicked(View view);

        void onAdTimeOver();
    }
}
