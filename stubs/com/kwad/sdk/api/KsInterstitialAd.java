// Stand-in for the Kuaishou ad SDK: an interstitial that, when shown, reports show, video end and close.
package com.kwad.sdk.api;

import android.app.Activity;

import standin.AdStandIn;

public class KsInterstitialAd {
    private AdInteractionListener listener;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        AdStandIn.post(() -> {
            if (listener == null) return;
            listener.onAdShow();
            listener.onVideoPlayEnd();
            listener.onAdClosed();
        });
    }

    public interface AdInteractionListener {
        void onAdShow();

        void onVideoPlayEnd();

        void onAdClosed();
    }
}
