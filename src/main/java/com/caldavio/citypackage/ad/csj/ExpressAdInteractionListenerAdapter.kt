/*
 * Tracks one CSJ express ad from render until the page is destroyed. onRenderSuccess makes the
 * container visible, replaces its children with the ad view, and passes the view to viewCallback.
 * onAdShow and onAdClicked upload exposure and click at most once per instance, using the isShow
 * and isClick flags. When registered as a lifecycle observer, onDestroy empties the container and
 * drops the ad reference.
 */
package com.caldavio.citypackage.ad.csj

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.caldavio.citypackage.ad.bean.AdEventConstant
import com.caldavio.citypackage.ad.bean.AdEventState
import com.caldavio.citypackage.ad.upload.AdEventUploadManager
import com.caldavio.citypackage.model.bean.AdvertisingData
import com.caldavio.common.utils.logD

/**
 * 穿山甲模板广告事件：渲染成功后把广告 view 放进容器并交给 viewCallback，曝光和点击各上报一次
 */
class ExpressAdInteractionListenerAdapter(
    var ttNativeExpressAd: TTNativeExpressAd?,
    val advertisingData: AdvertisingData,
    val container: ViewGroup?,
    val viewCallback: (View) -> Unit = {}
) : TTNativeExpressAd.ExpressAdInteractionListener, LifecycleObserver {

    // Set on the first exposure; later onAdShow calls upload nothing.
    var isShow = false
    // Clicks follow the same once-only rule.
    var isClick = false

    override fun onRenderSuccess(view: View, width: Float, height: Float) {
        logD("express_tag ExpressAdInteractionListenerAdapter onRenderSuccess advertisingData=$advertisingData")
        container?.run {
            visibility = View.VISIBLE
            // Removing the old children first leaves only this ad in the container.
            removeAllViews()
            addView(view)
        }
        // viewCallback runs even when container is null.
        viewCallback(view)
    }

    override fun onAdShow(view: View?) {
        if (!isShow) {
            isShow = true
            logD("express_tag ExpressAdInteractionListenerAdapter onAdShow advertisingData=$advertisingData")
            AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.AdvStreamExposure, AdEventState.SUCCESS)
        }
    }

    override fun onAdClicked(view: View?) {
        if (!isClick) {
            isClick = true
            logD("express_tag ExpressAdInteractionListenerAdapter onAdClicked advertisingData=$advertisingData")
            AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.AdvStreamClick, AdEventState.SUCCESS)
        }
    }

    // Runs only if this instance was added as an observer of a Lifecycle. Afterwards
    // ttNativeExpressAd is null.
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        logD("express_tag ExpressAdInteractionListenerAdapter onDestroy advertisingData=$advertisingData")
        container?.removeAllViews()
        ttNativeExpressAd = null
    }
}
