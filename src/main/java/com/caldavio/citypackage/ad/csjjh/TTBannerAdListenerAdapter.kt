/*
 * Passes a banner's SDK callbacks on to the ad event upload manager, and empties the banner's
 * container when a lifecycle it observes is destroyed. Two flags limit each adapter instance to
 * one click upload and one exposure upload. The close, open and leave-application callbacks only
 * log. onDestroy runs only once this object has been added as an observer to a Lifecycle.
 */
package com.caldavio.citypackage.ad.csjjh

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.msdk.api.banner.TTAdBannerListener
import com.caldavio.citypackage.ad.bean.AdEventConstant
import com.caldavio.citypackage.ad.bean.AdEventState
import com.caldavio.citypackage.ad.bean.AdPositonType
import com.caldavio.citypackage.ad.upload.AdEventUploadManager
import com.caldavio.citypackage.model.bean.AdvertisingData
import com.caldavio.common.utils.logD

class TTBannerAdListenerAdapter(
    val adPositonType: AdPositonType,
    val advertisingData: AdvertisingData?,
    val activity: Activity?,
    val container: ViewGroup?
) :
    TTAdBannerListener,
    LifecycleObserver {

    /**
     * Set on the first click, so later clicks on the same banner are neither logged nor uploaded.
     */
    var isClicked = false

    // 是否计算过一次广告曝光
    var isExposure = false


    override fun onAdClicked() {
        if (!isClicked) {
            isClicked = true
            logD("TTBannerAdListenerAdapterbanner_tag onAdClicked advertisingData=$advertisingData")
            AdEventUploadManager.instance.uploadAdEvent(
                advertisingData,
                AdEventConstant.AdvStreamClick,
                AdEventState.SUCCESS
            )
        }
    }

    override fun onAdClosed() {
        logD("TTBannerAdListenerAdapterbanner_tag onAdClosed advertisingData=$advertisingData")
    }

    override fun onAdLeftApplication() {
        logD("TTBannerAdListenerAdapterbanner_tag onAdLeftApplication advertisingData=$advertisingData")
    }

    override fun onAdOpened() {
        logD("TTBannerAdListenerAdapterbanner_tag onAdOpened advertisingData=$advertisingData")
    }

    override fun onAdShow() {
        // Works like the click guard: if the SDK reports onAdShow more than once, only the first
        // one uploads an exposure.
        if (!isExposure) {
            isExposure = true
            logD("TTBannerAdListenerAdapterbanner_tag onAdShow advertisingData=$advertisingData")
            AdEventUploadManager.instance.uploadAdEvent(
                advertisingData, AdEventConstant.AdvStreamExposure,
                AdEventState.SUCCESS
            )
        }
    }


    /**
     * This annotation-based callback fires on ON_DESTROY only after the adapter has been
     * registered with Lifecycle.addObserver.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        logD("TTBannerAdListenerAdapterbanner_tag onDestroy advertisingData=$advertisingData")
        // container is nullable, so when there is none nothing is removed; otherwise all of its
        // children, including the banner view, are detached.
        container?.removeAllViews()

    }
}
