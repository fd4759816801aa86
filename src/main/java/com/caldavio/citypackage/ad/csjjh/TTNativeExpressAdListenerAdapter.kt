/*
 * Tracks click, exposure and render events for one native express ad and hands render success back
 * to its creator through a lambda. Two flags make the click and exposure events upload at most
 * once per instance. As a LifecycleObserver it also empties the container on ON_DESTROY, but only
 * once it has been added to a lifecycle.
 */
package com.caldavio.citypackage.ad.csjjh

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.msdk.api.nativeAd.TTNativeExpressAdListener
import com.caldavio.citypackage.ad.bean.AdEventConstant
import com.caldavio.citypackage.ad.bean.AdEventState
import com.caldavio.citypackage.ad.bean.AdPositonType
import com.caldavio.citypackage.ad.upload.AdEventUploadManager
import com.caldavio.citypackage.model.bean.AdvertisingData
import com.caldavio.common.utils.logD

class TTNativeExpressAdListenerAdapter(
    val adPositonType: AdPositonType,
    val advertisingData: AdvertisingData?,
    val activity: Activity?,
    val container: ViewGroup?,
    val onRenderSuccess: () -> Unit
) : TTNativeExpressAdListener, LifecycleObserver {

    //广告被点击
    var isClicked = false



    //广告曝光显示了
    var isExposure = false


    override fun onAdClick() {
        // isClicked is set on the first click and never reset, so repeat clicks upload no further
        // click events.
        if (isClicked) return
        isClicked = true
        logD("TTNativeExpressAdListenerAdapterexpress_tag onAdClick advertisingData=$advertisingData")
        AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.AdvStreamClick, AdEventState.SUCCESS)
    }

    override fun onAdShow() {
        // Uses the same once-only rule as onAdClick, here for the exposure event.
        if (isExposure) return
        isExposure = true
        logD("TTNativeExpressAdListenerAdapterexpress_tag onAdShow advertisingData=$advertisingData")
        AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.AdvStreamExposure, AdEventState.SUCCESS)
    }



    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Removes whatever the container holds at this point, including views not added by this
        // adapter.
        logD("TTNativeExpressAdListenerAdapterexpress_tag onDestroy advertisingData=$advertisingData")
        //界面销毁时候移除广告view
        container?.removeAllViews()
    }

    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        logD("TTNativeExpressAdListenerAdapterexpress_tag onRenderFail advertisingData=$advertisingData")
        // A render failure only uploads an AdvLoading FAIL event with the code and message. The
        // container is left untouched, and the onRenderSuccess lambda is not called.
        AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.AdvLoading, AdEventState.FAIL, "1", "", "code=$code----msg=$msg")

    }

    override fun onRenderSuccess(width: Float, height: Float) {
        logD("TTNativeExpressAdListenerAdapterexpress_tag onRenderSuccess advertisingData=$advertisingData")
        // The width and height are ignored; the lambda alone decides how the view is laid out.
        onRenderSuccess()
    }





}
