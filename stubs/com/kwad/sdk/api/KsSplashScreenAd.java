// Stand-in for the Kuaishou ad SDK: a splash whose placeholder view reports its start once on screen, then its end; a tap is a click.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.AdStandIn;

public class KsSplashScreenAd {
    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        return AdStandIn.placeholder(context, AdStandIn.KS_COLOR, () -> {
            listener.onAdShowStart();
            AdStandIn.post(listener::onAdShowEnd);
        }, listener::onAdClicked, null);
    }

    public interface SplashScreenAdInteractionListener {
        void onAdShowStart();

        void onAdClicked();

        void onAdShowEnd();
    }
}
