/*
 * Handles one GDT express feed request from load to close. onADLoaded uploads request success and
 * passes the views to onLoadSuccess, or treats an empty result as onNoAD(null). onRenderSuccess,
 * reached after the caller renders a view, puts the view in the container when there is one and
 * then calls viewCallback. Exposure and click are uploaded at most once per instance. onADClosed
 * only runs closeCallback and leaves the container to the caller.
 */
package com.caldavio.citypackage.ad.gdt

import android.view.View
import android.view.ViewGroup
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError
import com.caldavio.citypackage.ad.bean.AdEventConstant
import com.caldavio.citypackage.ad.bean.AdEventState
import com.caldavio.citypackage.ad.upload.AdEventUploadManager
import com.caldavio.citypackage.model.bean.AdvertisingData
import com.caldavio.common.utils.logD

/**
 * 优量汇模板广告：上报请求结果，拿到广告后交给 onLoadSuccess；渲染成功后放进容器（有容器时）并交给 viewCallback；用户关闭时回调 closeCallback
 */
class GdtNativeExpressADListenerAdapter(
    val requestCount: Int,
    val advertisingData: AdvertisingData,
    val container: ViewGroup?,
    val viewCallback: (View) -> Unit = {},
    val closeCallback: () -> Unit = {},
    val onLoadSuccess: (List<NativeExpressADView>) -> Unit
) : NativeExpressAD.NativeExpressADListener {

    // The flags belong to the adapter, not to each view. If a request returns several views, only
    // the first exposure and the first click across them are uploaded.
    var isShow = false
    var isClick = false

    override fun onADLoaded(views: MutableList<NativeExpressADView>?) {
        logD("express_tag GdtNativeExpressADListenerAdapter onADLoaded size=${views?.size} advertisingData=$advertisingData")
        // A null or empty result goes to onNoAD(null), which uploads code=null---message=null, and
        // onLoadSuccess is not called.
        if (views.isNullOrEmpty()) return onNoAD(null)
        AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.AdvStreamRequest, AdEventState.SUCCESS,
            requestCount.toString(), views.size.toString())
        // onLoadSuccess receives the whole list; the callers shown here use views[0].
        onLoadSuccess(views)
    }

    override fun onNoAD(error: AdError?) {
        logD("express_tag GdtNativeExpressADListenerAdapter onNoAD error=$error advertisingData=$advertisingData")
        AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.AdvStreamRequest, AdEventState.FAIL,
            requestCount.toString(), 0.toString(), "code=${error?.errorCode}---message=${error?.errorMsg}")
    }

    override fun onRenderSuccess(view: NativeExpressADView) {
        logD("express_tag GdtNativeExpressADListenerAdapter onRenderSuccess advertisingData=$advertisingData")
        // With a null container nothing is attached, as when ads are pooled. viewCallback still
        // receives the view.
        container?.run {
            visibility = View.VISIBLE
            removeAllViews()
            addView(view)
        }
        viewCallback(view)
    }

    override fun onADExposure(view: NativeExpressADView?) {
        if (!isShow) {
            isShow = true
            logD("express_tag GdtNativeExpressADListenerAdapter onADExposure advertisingData=$advertisingData")
            AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.AdvStreamExposure, AdEventState.SUCCESS)
        }
    }

    override fun onADClosed(view: NativeExpressADView?) {
        logD("express_tag GdtNativeExpressADListenerAdapter onADClosed advertisingData=$advertisingData")
        // The container is not emptied here.
        closeCallback()
    }

    override fun onADClicked(view: NativeExpressADView?) {
        if (!isClick) {
            isClick = true
            logD("express_tag GdtNativeExpressADListenerAdapter onADClicked advertisingData=$advertisingData")
            AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.AdvStreamClick, AdEventState.SUCCESS)
        }
    }
}
