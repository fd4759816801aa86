// Stand-in for the CSJ (Pangle) SDK: each load answers its listener on the main thread, with ads, or an error when the code id is empty.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIn;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * Any non-empty code id loads an ad here, while the SDK loads over the network and can still
     * fail or find no ad.
     */
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        AdStandIn.post(() -> {
            if (AdStandIn.isEmpty(slot.getCodeId())) listener.onError(AdStandIn.ERROR_EMPTY_ID, AdStandIn.ERROR_EMPTY_ID_MSG);
            else listener.onRewardVideoAdLoad(new TTRewardVideoAd());
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        AdStandIn.post(() -> {
            if (AdStandIn.isEmpty(slot.getCodeId())) {
                listener.onError(AdStandIn.ERROR_EMPTY_ID, AdStandIn.ERROR_EMPTY_ID_MSG);
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        AdStandIn.post(() -> {
            if (AdStandIn.isEmpty(slot.getCodeId())) {
                listener.onError(AdStandIn.ERROR_EMPTY_ID, AdStandIn.ERROR_EMPTY_ID_MSG);
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
                ads.add(new TTNativeExpressAd(context, slot.getExpressWidth(), slot.getExpressHeight()));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    /**
     * timeoutMillis is ignored here, while in the SDK it bounds how long the splash load may take.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMillis) {
        AdStandIn.post(() -> {
            if (AdStandIn.isEmpty(slot.getCodeId())) listener.onError(AdStandIn.ERROR_EMPTY_ID, AdStandIn.ERROR_EMPTY_ID_MSG);
            else listener.onSplashAdLoad(new TTSplashAd(context));
        });
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(TTSplashAd ad);
    }
}
