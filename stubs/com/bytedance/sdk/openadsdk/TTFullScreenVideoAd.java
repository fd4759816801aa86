// Stand-in for the CSJ (Pangle) SDK: a full-screen video that, when shown, reports show, completion and close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.AdStandIn;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored, so no download callbacks ever fire here, while the SDK reports app-download
     * progress to this listener.
     */
    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public void showFullScreenVideoAd(Activity activity) {
        AdStandIn.post(() -> {
            if (listener == null) return;
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onAdClose();
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
