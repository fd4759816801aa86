/*
 * Loads and shows a CSJ reward video and uploads its events. On load it uploads request success,
 * calls onLoadSuccess, sets the interaction listener, and then shows the ad in activity. Exposure,
 * completion and close are uploaded as they happen, and close also runs clickCloseCallback. As a
 * lifecycle observer, it clears activity when the page is destroyed.
 */
package com.caldavio.citypackage.ad.csj

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.caldavio.citypackage.ad.bean.AdEventConstant
import com.caldavio.citypackage.ad.bean.AdEventState
import com.caldavio.citypackage.ad.upload.AdEventUploadManager
import com.caldavio.citypackage.model.bean.AdvertisingData
import com.caldavio.common.utils.logD

/**
 * 穿山甲激励视频：加载成功即展示，关闭时回调 clickCloseCallback
 */
class RewardVideoAdListenerAdapter(
    val advertisingData: AdvertisingData,
    var activity: Activity?,
    val clickCloseCallback: () -> Unit,
    val onLoadSuccess: () -> Unit
) : TTAdNative.RewardVideoAdListener, LifecycleObserver {

    /**
     * A failure is uploaded as 1 requested and 0 received, with the code and message.
     */
    override fun onError(code: Int, message: String?) {
        logD("reward_tag RewardVideoAdListenerAdapter onError code=$code message=$message advertisingData=$advertisingData")
        AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.VedioRequest, AdEventState.FAIL,
            1.toString(), 0.toString(), "code=$code---message=$message")
    }

    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
        logD("reward_tag RewardVideoAdListenerAdapter onRewardVideoAdLoad advertisingData=$advertisingData")
        // A null ad goes through onError with code 0, so onLoadSuccess and showing are skipped.
        if (ad == null) return onError(0, "no ad")
        AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.VedioRequest, AdEventState.SUCCESS,
            1.toString(), 1.toString())
        // onLoadSuccess runs before the listener is set and before the ad is shown.
        onLoadSuccess()
        // The listener is set before showRewardVideoAd so that onAdShow is not missed.
        ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() {
                logD("reward_tag RewardVideoAdListenerAdapter onAdShow advertisingData=$advertisingData")
                AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.VedioExposure, AdEventState.SUCCESS)
            }

            override fun onVideoComplete() {
                logD("reward_tag RewardVideoAdListenerAdapter onVideoComplete advertisingData=$advertisingData")
                AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.VedioComplete, AdEventState.SUCCESS)
            }

            // Reward verification is only logged; no event is uploaded for it.
            override fun onRewardVerify(rewardVerify: Boolean) {
                logD("reward_tag RewardVideoAdListenerAdapter onRewardVerify rewardVerify=$rewardVerify advertisingData=$advertisingData")
            }

            override fun onAdClose() {
                logD("reward_tag RewardVideoAdListenerAdapter onAdClose advertisingData=$advertisingData")
                AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.VedioClose, AdEventState.SUCCESS)
                // clickCloseCallback runs after the close event has been uploaded.
                clickCloseCallback()
            }
        })
        // activity is read when the ad loads, so it is null if onDestroy has already run.
        ad.showRewardVideoAd(activity)
    }

    /**
     * 页面销毁后不再持有 activity
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        logD("reward_tag RewardVideoAdListenerAdapter onDestroy advertisingData=$advertisingData")
        activity = null
    }
}
