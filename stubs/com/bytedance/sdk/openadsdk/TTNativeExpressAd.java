// Stand-in for the CSJ (Pangle) SDK: an express ad whose render() hands over a placeholder view; on screen it reports show, a tap a click, a long press the dislike choice.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import standin.AdStandIn;

public class TTNativeExpressAd {
    private final Context context;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;
    private DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(Context context, float width, float height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    /** The stand-in has a single placeholder, so there is nothing to slide. */
    public void setSlideIntervalTime(int intervalMillis) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public void render() {
        AdStandIn.post(() -> {
            if (listener == null) return;
            View[] view = new View[1];
            view[0] = AdStandIn.placeholder(context, AdStandIn.CSJ_COLOR,
                    () -> listener.onAdShow(view[0]),
                    () -> listener.onAdClicked(view[0]),
                    () -> {
                        if (dislikeCallback != null) dislikeCallback.onSelected(0, "不感兴趣", false);
                    });
            listener.onRenderSuccess(view[0], width, height);
        });
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view);

        void onAdShow(View view);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);
    }
}
