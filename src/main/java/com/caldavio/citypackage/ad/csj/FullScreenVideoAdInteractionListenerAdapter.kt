/*
 * Reports what happens to one full-screen video ad while it is shown. The first exposure and the
 * first bar click are each uploaded once as success events through AdEventUploadManager. Close and
 * skip both hand control back through onDismissCallBack. The loader creates one instance per
 * loaded ad and sets it as the ad's interaction listener. When the activity is a LifecycleOwner,
 * it also registers the instance as an observer, so destroying the activity drops the ad
 * reference. The other callbacks only log.
 */
package com.caldavio.citypackage.ad.csj

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.caldavio.citypackage.ad.bean.AdEventConstant
import com.caldavio.citypackage.ad.bean.AdEventState
import com.caldavio.citypackage.ad.upload.AdEventUploadManager
import com.caldavio.citypackage.model.bean.AdvertisingData
import com.caldavio.common.utils.logD

/**
 * 全屏视频 广告事件
 *
 */
class FullScreenVideoAdInteractionListenerAdapter(
    val activity: Activity?,
    var ttFullScreenVideoAd: TTFullScreenVideoAd?,
    val advertisingData: AdvertisingData,
    val onDismissCallBack: () -> Unit,
) : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener, LifecycleObserver {

    /**
     * Guards onAdShow so that repeated show callbacks for the same ad upload the exposure only
     * once per adapter instance.
     */
    var isShow = false
    /**
     * The same once-only guard for clicks: a second bar click on this ad uploads nothing.
     */
    var isClick = false

    override fun onAdShow() {
        if (!isShow) {
            isShow = true
            logD("dialog_tag" + FullScreenVideoAdInteractionListenerAdapter::class.java.simpleName + " onAdShow advertisingData=" + advertisingData)
            //全屏 曝光事件
            AdEventUploadManager.instance
                .uploadAdEvent(advertisingData, AdEventConstant.AdvStreamExposure,
                    AdEventState.SUCCESS)
        }
    }

    override fun onAdVideoBarClick() {
        if (!isClick) {
            isClick = true
            logD("dialog_tag" + FullScreenVideoAdInteractionListenerAdapter::class.java.simpleName + " onAdVideoBarClick advertisingData=" + advertisingData)
            //全屏点击 点击事件
            AdEventUploadManager.instance
                .uploadAdEvent(advertisingData,
                    AdEventConstant.AdvStreamClick,
                    AdEventState.SUCCESS)
        }
    }

    /**
     * Closing is the normal exit path; the caller's dismiss callback runs each time the SDK
     * reports a close.
     */
    override fun onAdClose() {
        logD("dialog_tag" + FullScreenVideoAdInteractionListenerAdapter::class.java.simpleName + " onAdClose advertisingData=" + advertisingData)
        onDismissCallBack()
    }

    override fun onVideoComplete() {
        logD("dialog_tag" + FullScreenVideoAdInteractionListenerAdapter::class.java.simpleName + " onVideoComplete advertisingData=" + advertisingData)
    }

    /**
     * Skipping runs the same dismiss callback as closing; this method does not check whether
     * onAdClose has already run.
     */
    override fun onSkippedVideo() {
        logD("dialog_tag" + FullScreenVideoAdInteractionListenerAdapter::class.java.simpleName + " onSkippedVideo advertisingData=" + advertisingData)
        onDismissCallBack()
    }

    /**
     * Runs only when the loader registered this adapter on a LifecycleOwner activity; otherwise
     * the ad reference is kept for as long as the adapter lives.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        logD("dialog_tag" + FullScreenVideoAdInteractionListenerAdapter::class.java.simpleName + " onDestroy advertisingData=" + advertisingData)
        // Clears only this adapter's own reference to the ad.
        if (ttFullScreenVideoAd != null) {
            ttFullScreenVideoAd = null
        }
    }
}
