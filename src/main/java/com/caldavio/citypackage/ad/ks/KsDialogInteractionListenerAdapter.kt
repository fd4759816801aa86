/*
 * Listens to interstitial ad events. It uploads an exposure on the first show only and forwards
 * each close to closeCallback, which defaults to doing nothing. As a lifecycle observer it clears
 * the ad reference on ON_DESTROY, and video end is only logged.
 */
package com.caldavio.citypackage.ad.ks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.kwad.sdk.api.KsInterstitialAd
import com.caldavio.citypackage.ad.bean.AdEventConstant
import com.caldavio.citypackage.ad.bean.AdEventState
import com.caldavio.citypackage.ad.upload.AdEventUploadManager
import com.caldavio.citypackage.model.bean.AdvertisingData
import com.caldavio.common.utils.logD

/**
 * 快手插屏广告事件：曝光上报一次，关闭时回调 closeCallback
 */
class KsDialogInteractionListenerAdapter(
    var ksInterstitialAd: KsInterstitialAd?,
    val advertisingData: AdvertisingData,
    val closeCallback: () -> Unit = {}
) : KsInterstitialAd.AdInteractionListener, LifecycleObserver {

    // This class never resets it, so a second show through the same adapter uploads no exposure.
    var isShow = false

    override fun onAdShow() {
        if (!isShow) {
            isShow = true
            logD("dialog_tag KsDialogInteractionListenerAdapter onAdShow advertisingData=$advertisingData")
            AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.AdvStreamExposure, AdEventState.SUCCESS)
        }
    }

    override fun onVideoPlayEnd() {
        logD("dialog_tag KsDialogInteractionListenerAdapter onVideoPlayEnd advertisingData=$advertisingData")
    }

    override fun onAdClosed() {
        logD("dialog_tag KsDialogInteractionListenerAdapter onAdClosed advertisingData=$advertisingData")
        // Runs on every close callback, with no once-only guard like the one on show.
        closeCallback()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        logD("dialog_tag KsDialogInteractionListenerAdapter onDestroy advertisingData=$advertisingData")
        ksInterstitialAd = null
    }
}
