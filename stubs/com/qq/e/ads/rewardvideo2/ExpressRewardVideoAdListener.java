// Stand-in for the GDT (Youlianghui) SDK: reward video callbacks.
package com.qq.e.ads.rewardvideo2;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public interface ExpressRewardVideoAdListener {
    void onAdLoaded();

    void onShow();

    void onVideoComplete();

    void onReward(Map<String, Object> extra);

    void onClose();

    void onError(AdError error);
}
