/*
 * Handles a reward video load. On success it uploads a VedioRequest event, notifies onLoadSuccess,
 * attaches an interaction listener and shows the first ad at once in activity with sound on. The
 * interaction listener uploads an exposure on play start, a completion on play end and a close on
 * page dismiss, then calls clickCloseCallback. Errors and empty results upload a FAIL request
 * event. The lifecycle hook nulls activity, so a load that arrives after ON_DESTROY passes null to
 * showRewardVideoAd.
 */
package com.caldavio.citypackage.ad.ks

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsVideoPlayConfig
import com.caldavio.citypackage.ad.bean.AdEventConstant
import com.caldavio.citypackage.ad.bean.AdEventState
import com.caldavio.citypackage.ad.upload.AdEventUploadManager
import com.caldavio.citypackage.model.bean.AdvertisingData
import com.caldavio.common.utils.logD

/**
 * 快手激励视频：加载成功即展示，关闭时回调 clickCloseCallback
 */
class KsRewardVideoAdListenerAdapter(
    val advertisingData: AdvertisingData,
    var activity: Activity?,
    val clickCloseCallback: () -> Unit,
    val onLoadSuccess: () -> Unit
) : KsLoadManager.RewardVideoAdListener, LifecycleObserver {

    override fun onError(code: Int, msg: String?) {
        logD("reward_tag KsRewardVideoAdListenerAdapter onError code=$code msg=$msg advertisingData=$advertisingData")
        // The request count is fixed at 1 here, unlike the interstitial adapter, which takes it as
        // a parameter.
        AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.VedioRequest, AdEventState.FAIL,
            1.toString(), 0.toString(), "code=$code---message=$msg")
    }

    override fun onRewardVideoAdLoad(ads: MutableList<KsRewardVideoAd>?) {
        logD("reward_tag KsRewardVideoAdListenerAdapter onRewardVideoAdLoad advertisingData=$advertisingData")
        // Only the first ad is used, and a null or empty list becomes error code 0.
        val ad = ads?.firstOrNull() ?: return onError(0, "no ad")
        // loadCount still reports the full list size, for example 2 when two ads arrive even
        // though only one is shown.
        AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.VedioRequest, AdEventState.SUCCESS,
            1.toString(), ads.size.toString())
        onLoadSuccess()
        // Attached before the show call below, so it is in place when the ad is displayed.
        ad.setRewardAdInteractionListener(object : KsRewardVideoAd.RewardAdInteractionListener {
            override fun onVideoPlayStart() {
                logD("reward_tag KsRewardVideoAdListenerAdapter onVideoPlayStart advertisingData=$advertisingData")
                AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.VedioExposure, AdEventState.SUCCESS)
            }

            override fun onVideoPlayEnd() {
                logD("reward_tag KsRewardVideoAdListenerAdapter onVideoPlayEnd advertisingData=$advertisingData")
                AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.VedioComplete, AdEventState.SUCCESS)
            }

            // Reward verification is only logged; nothing is uploaded or passed to the callbacks.
            override fun onRewardVerify() {
                logD("reward_tag KsRewardVideoAdListenerAdapter onRewardVerify advertisingData=$advertisingData")
            }

            override fun onPageDismiss() {
                logD("reward_tag KsRewardVideoAdListenerAdapter onPageDismiss advertisingData=$advertisingData")
                AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.VedioClose, AdEventState.SUCCESS)
                clickCloseCallback()
            }
        })
        ad.showRewardVideoAd(activity, KsVideoPlayConfig.Builder().videoSoundEnable(true).build())
    }

    /**
     * 页面销毁后不再持有 activity
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        logD("reward_tag KsRewardVideoAdListenerAdapter onDestroy advertisingData=$advertisingData")
        activity = null
    }
}
