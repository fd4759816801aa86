// Stand-in for the Kuaishou ad SDK: a feed ad whose placeholder view reports show once on screen, a tap as a click and a long press as the dislike choice.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.AdStandIn;

public class KsFeedAd {
    private AdInteractionListener listener;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        if (context == null) return null;
        return AdStandIn.placeholder(context, AdStandIn.KS_COLOR, () -> {
            if (listener != null) listener.onAdShow();
        }, () -> {
            if (listener != null) listener.onAdClicked();
        }, () -> {
            if (listener != null) listener.onDislikeClicked();
        });
    }

    public interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onDislikeClicked();
    }
}
