/*
 * Handles the result of an interstitial load request. Both outcomes upload an AdvStreamRequest
 * event carrying requestCount, and only a non-empty list reaches onLoadSuccess. Failure uploads
 * record a load count of 0 along with the code and message.
 */
package com.caldavio.citypackage.ad.ks

import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsLoadManager
import com.caldavio.citypackage.ad.bean.AdEventConstant
import com.caldavio.citypackage.ad.bean.AdEventState
import com.caldavio.citypackage.ad.upload.AdEventUploadManager
import com.caldavio.citypackage.model.bean.AdvertisingData
import com.caldavio.common.utils.logD

/**
 * 快手插屏加载回调：上报请求结果，拿到广告后交给 onLoadSuccess
 */
class KsInterstitialAdListenerAdapter(
    val requestCount: Int,
    val advertisingData: AdvertisingData,
    val onLoadSuccess: (List<KsInterstitialAd>) -> Unit
) : KsLoadManager.InterstitialAdListener {

    override fun onError(code: Int, msg: String?) {
        logD("dialog_tag KsInterstitialAdListenerAdapter onError code=$code msg=$msg advertisingData=$advertisingData")
        AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.AdvStreamRequest, AdEventState.FAIL,
            requestCount.toString(), 0.toString(), "code=$code---message=$msg")
    }

    override fun onInterstitialAdLoad(ads: MutableList<KsInterstitialAd>?) {
        logD("dialog_tag KsInterstitialAdListenerAdapter onInterstitialAdLoad size=${ads?.size} advertisingData=$advertisingData")
        // A null or empty list is treated as error code 0, so it uploads a FAIL event and
        // onLoadSuccess is not called.
        if (ads.isNullOrEmpty()) return onError(0, "no ad")
        // For example, requestCount 3 with two ads uploads requestCount "3" and loadCount "2".
        AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.AdvStreamRequest, AdEventState.SUCCESS,
            requestCount.toString(), ads.size.toString())
        onLoadSuccess(ads)
    }
}
