// Stand-in for the Kuaishou ad SDK: a reward video that, when shown, reports start, end, reward and close.
package com.kwad.sdk.api;

import android.app.Activity;

import standin.AdStandIn;

public class KsRewardVideoAd {
    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        AdStandIn.post(() -> {
            if (listener == null) return;
            listener.onVideoPlayStart();
            listener.onVideoPlayEnd();
            listener.onRewardVerify();
            listener.onPageDismiss();
        });
    }

    public interface RewardAdInteractionListener {
        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onRewardVerify();

        void onPageDismiss();
    }
}
