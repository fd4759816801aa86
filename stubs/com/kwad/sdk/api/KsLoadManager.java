// Stand-in for the Kuaishou ad SDK: each load answers its listener on the main thread, with ads, or an error when the position id is not set.
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

import standin.AdStandIn;

/**
 * Each load answers with exactly one made-up ad, and a position id of zero or below counts as
 * unset; unlike the real SDK, no ad is requested over the network.
 */
public class KsLoadManager {
    KsLoadManager() {
    }

    private static boolean fails(KsScene scene, ErrorListener listener) {
        if (scene.getPosId() > 0) return false;
        listener.onError(AdStandIn.ERROR_EMPTY_ID, AdStandIn.ERROR_EMPTY_ID_MSG);
        return true;
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        AdStandIn.post(() -> {
            if (!fails(scene, listener)) listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        AdStandIn.post(() -> {
            if (!fails(scene, listener)) listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
        });
    }

    public void loadFeedAd(KsScene scene, FeedAdListener listener) {
        AdStandIn.post(() -> {
            if (!fails(scene, listener)) listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd()));
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        AdStandIn.post(() -> {
            if (!fails(scene, listener)) listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        });
    }

    public interface ErrorListener {
        void onError(int code, String msg);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface InterstitialAdListener extends ErrorListener {
        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface SplashScreenAdListener extends ErrorListener {
        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }
}
