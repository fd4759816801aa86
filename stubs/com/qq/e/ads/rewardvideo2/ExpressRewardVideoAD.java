// Stand-in for the GDT (Youlianghui) SDK: a reward video; loadAD answers on the main thread (error when the id is empty), showAD reports show, completion, reward and close.
package com.qq.e.ads.rewardvideo2;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.Collections;

import standin.AdStandIn;

public class ExpressRewardVideoAD {
    private final String posId;
    private final ExpressRewardVideoAdListener listener;

    public ExpressRewardVideoAD(Context context, String posId, ExpressRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdStandIn.post(() -> {
            if (AdStandIn.isEmpty(posId)) listener.onError(new AdError(AdStandIn.ERROR_EMPTY_ID, AdStandIn.ERROR_EMPTY_ID_MSG));
            else listener.onAdLoaded();
        });
    }

    public void showAD(Activity activity) {
        AdStandIn.post(() -> {
            listener.onShow();
            listener.onVideoComplete();
            listener.onReward(Collections.singletonMap("transId", posId));
            listener.onClose();
        });
    }
}
