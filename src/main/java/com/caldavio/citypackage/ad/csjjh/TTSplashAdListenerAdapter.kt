/*
 * Connects the TTSplashAdListener splash-ad events to app event uploads. Showing the ad uploads an
 * exposure, and only the first click uploads a click. Dismiss and skip both end the splash by
 * running callback. As a LifecycleObserver, it empties container when the lifecycle it is added to
 * reaches ON_DESTROY.
 */
package com.caldavio.citypackage.ad.csjjh

import android.app.Activity
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.bytedance.msdk.api.splash.TTSplashAdListener
import com.caldavio.citypackage.ad.bean.AdEventConstant
import com.caldavio.citypackage.ad.bean.AdEventState
import com.caldavio.citypackage.ad.bean.AdPositonType
import com.caldavio.citypackage.ad.upload.AdEventUploadManager
import com.caldavio.citypackage.model.bean.AdvertisingData
import com.caldavio.common.utils.logD

class TTSplashAdListenerAdapter constructor(
    val adPositonType: AdPositonType,
    val advertisingData: AdvertisingData?,
    val activity: Activity?,
    val container: ViewGroup?,
    val callback: () -> Unit = {}
) : TTSplashAdListener, LifecycleObserver {

    // Set by the first onAdClicked and never reset, so repeated clicks on one ad upload a single
    // AdvStreamClick event.
    var isClicked = false


    override fun onAdShow() {
        logD("TTSplashAdListenerAdaptersplash_tag onAdShow advertisingData=$advertisingData")
        AdEventUploadManager.instance.uploadAdEvent(
            advertisingData,
            AdEventConstant.AdvStreamExposure,
            AdEventState.SUCCESS
        )
    }

    // Dismiss and skip share one exit path; if both were delivered, callback would run twice.
    override fun onAdDismiss() {
        logD("TTSplashAdListenerAdaptersplash_tag onAdDismiss advertisingData=$advertisingData")
        callback?.invoke()
    }

    override fun onAdClicked() {
        if (!isClicked) {
            isClicked = true
            logD(
                "TTSplashAdListenerAdaptersplash_tag onAdClicked advertisingData=$advertisingData"
            )
            AdEventUploadManager.instance.uploadAdEvent(
                advertisingData,
                AdEventConstant.AdvStreamClick,
                AdEventState.SUCCESS
            )
        }
    }

    override fun onAdSkip() {
        logD("TTSplashAdListenerAdaptersplash_tag onAdSkip advertisingData=$advertisingData")
        callback?.invoke()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        logD("TTSplashAdListenerAdaptersplash_tag onDestroy advertisingData=$advertisingData")
        // Removes the splash views from container so they are not left in the destroyed host; a
        // null container skips this.
        container?.removeAllViews()
    }
}
