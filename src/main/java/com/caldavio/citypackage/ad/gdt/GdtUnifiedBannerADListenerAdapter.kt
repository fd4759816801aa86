/*
 * Reports a GDT unified banner request and tells the caller whether it failed. callback gets true
 * from onNoAD and false from onADReceive, in each case after the request result is uploaded.
 * Exposure and click are uploaded at most once per instance. As a lifecycle observer, onDestroy
 * empties the container.
 */
package com.caldavio.citypackage.ad.gdt

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.comm.util.AdError
import com.caldavio.citypackage.ad.bean.AdEventConstant
import com.caldavio.citypackage.ad.bean.AdEventState
import com.caldavio.citypackage.ad.upload.AdEventUploadManager
import com.caldavio.citypackage.model.bean.AdvertisingData
import com.caldavio.common.utils.logD

/**
 * 优量汇横幅：上报请求结果，callback(true) 表示加载失败，callback(false) 表示加载成功
 */
class GdtUnifiedBannerADListenerAdapter(
    val requestCount: Int,
    val advertisingData: AdvertisingData,
    val container: ViewGroup?,
    val callback: (Boolean) -> Unit
) : UnifiedBannerADListener, LifecycleObserver {

    /**
     * Once-only flags for the exposure and click uploads.
     */
    var isShow = false
    var isClick = false

    override fun onNoAD(error: AdError?) {
        logD("banner_tag GdtUnifiedBannerADListenerAdapter onNoAD error=$error advertisingData=$advertisingData")
        AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.AdvStreamRequest, AdEventState.FAIL,
            requestCount.toString(), 0.toString(), "code=${error?.errorCode}---message=${error?.errorMsg}")
        // callback(true) runs after the failure has been uploaded.
        callback(true)
    }

    override fun onADReceive() {
        logD("banner_tag GdtUnifiedBannerADListenerAdapter onADReceive advertisingData=$advertisingData")
        // Success uploads requestCount as both the number asked and the number received, for
        // example 1 and 1, since onADReceive carries no list to count.
        AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.AdvStreamRequest, AdEventState.SUCCESS,
            requestCount.toString(), requestCount.toString())
        // Only the container's visibility is set; the banner view itself is not added here.
        container?.visibility = View.VISIBLE
        callback(false)
    }

    override fun onADExposure() {
        if (!isShow) {
            isShow = true
            logD("banner_tag GdtUnifiedBannerADListenerAdapter onADExposure advertisingData=$advertisingData")
            AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.AdvStreamExposure, AdEventState.SUCCESS)
        }
    }

    override fun onADClicked() {
        if (!isClick) {
            isClick = true
            logD("banner_tag GdtUnifiedBannerADListenerAdapter onADClicked advertisingData=$advertisingData")
            AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.AdvStreamClick, AdEventState.SUCCESS)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        logD("banner_tag GdtUnifiedBannerADListenerAdapter onDestroy advertisingData=$advertisingData")
        // Runs only if this instance was registered on a Lifecycle.
        container?.removeAllViews()
    }
}
