/*
 * Reports the result of a CSJ express ad request and hands any ads to creator. requestCount is
 * uploaded as the number asked for, together with the number received: ads.size on success, 0 on
 * failure.
 */
package com.caldavio.citypackage.ad.csj

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.caldavio.citypackage.ad.bean.AdEventConstant
import com.caldavio.citypackage.ad.bean.AdEventState
import com.caldavio.citypackage.ad.upload.AdEventUploadManager
import com.caldavio.citypackage.model.bean.AdvertisingData
import com.caldavio.common.utils.logD

/**
 * 穿山甲模板广告加载回调：上报请求结果，拿到广告后交给 creator
 */
class NativeExpressAdListenerAdapter(
    val requestCount: Int,
    val advertisingData: AdvertisingData,
    val creator: (MutableList<TTNativeExpressAd>) -> Unit
) : TTAdNative.NativeExpressAdListener {

    override fun onError(code: Int, message: String?) {
        logD("express_tag NativeExpressAdListenerAdapter onError code=$code message=$message advertisingData=$advertisingData")
        // The error text is uploaded in the form code=<code>---message=<message>.
        AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.AdvStreamRequest, AdEventState.FAIL,
            requestCount.toString(), 0.toString(), "code=$code---message=$message")
    }

    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
        logD("express_tag NativeExpressAdListenerAdapter onNativeExpressAdLoad size=${ads?.size} advertisingData=$advertisingData")
        // A null or empty list is reported as a failure with code 0 and message "no ad", and
        // creator is not called. So creator always receives at least one ad.
        if (ads.isNullOrEmpty()) return onError(0, "no ad")
        AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.AdvStreamRequest, AdEventState.SUCCESS,
            requestCount.toString(), ads.size.toString())
        creator(ads)
    }
}
