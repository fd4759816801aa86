/*
 * Uploads the events of a GDT express reward video and hands control back through two callbacks.
 * onAdLoaded uploads request success as 1 of 1 and calls onLoadSuccess, which the caller uses to
 * show the ad. Exposure, completion and close are uploaded, and close also runs
 * clickCloseCallback. Unlike the CSJ adapter it holds no activity, so its onDestroy only logs.
 */
package com.caldavio.citypackage.ad.gdt

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener
import com.qq.e.comm.util.AdError
import com.caldavio.citypackage.ad.bean.AdEventConstant
import com.caldavio.citypackage.ad.bean.AdEventState
import com.caldavio.citypackage.ad.upload.AdEventUploadManager
import com.caldavio.citypackage.model.bean.AdvertisingData
import com.caldavio.common.utils.logD

/**
 * 优量汇激励视频：加载成功后由 onLoadSuccess 展示，关闭时回调 clickCloseCallback
 */
class GdtExpressRewardVideoADListenerAdapter(
    val advertisingData: AdvertisingData,
    val clickCloseCallback: () -> Unit,
    val onLoadSuccess: () -> Unit
) : ExpressRewardVideoAdListener, LifecycleObserver {

    override fun onAdLoaded() {
        logD("reward_tag GdtExpressRewardVideoADListenerAdapter onAdLoaded advertisingData=$advertisingData")
        AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.VedioRequest, AdEventState.SUCCESS,
            1.toString(), 1.toString())
        // Showing is left to onLoadSuccess; this class never shows the ad itself.
        onLoadSuccess()
    }

    override fun onError(error: AdError?) {
        logD("reward_tag GdtExpressRewardVideoADListenerAdapter onError error=$error advertisingData=$advertisingData")
        // A null error uploads code=null---message=null, because both parts use safe calls.
        AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.VedioRequest, AdEventState.FAIL,
            1.toString(), 0.toString(), "code=${error?.errorCode}---message=${error?.errorMsg}")
    }

    override fun onShow() {
        logD("reward_tag GdtExpressRewardVideoADListenerAdapter onShow advertisingData=$advertisingData")
        AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.VedioExposure, AdEventState.SUCCESS)
    }

    override fun onVideoComplete() {
        logD("reward_tag GdtExpressRewardVideoADListenerAdapter onVideoComplete advertisingData=$advertisingData")
        AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.VedioComplete, AdEventState.SUCCESS)
    }

    /**
     * The reward and its extra map are only logged.
     */
    override fun onReward(extra: MutableMap<String, Any>?) {
        logD("reward_tag GdtExpressRewardVideoADListenerAdapter onReward extra=$extra advertisingData=$advertisingData")
    }

    override fun onClose() {
        logD("reward_tag GdtExpressRewardVideoADListenerAdapter onClose advertisingData=$advertisingData")
        AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.VedioClose, AdEventState.SUCCESS)
        // Runs after the close event has been uploaded.
        clickCloseCallback()
    }

    /**
     * Runs only when this instance is registered on a Lifecycle, and it has nothing to release.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        logD("reward_tag GdtExpressRewardVideoADListenerAdapter onDestroy advertisingData=$advertisingData")
    }
}
