/*
 * Reports the result of a banner load request. Each outcome first uploads an AdvStreamRequest
 * event and then passes a LoadStatusBean to onLoadSuccess. Despite its name, onLoadSuccess is also
 * called on failure with false, so callers must read the flag rather than assume the load
 * succeeded. The lambda defaults to empty, so without it the adapter only logs and uploads.
 */
package com.caldavio.citypackage.ad.csjjh

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack
import com.caldavio.citypackage.ad.bean.AdEventConstant
import com.caldavio.citypackage.ad.bean.AdEventState
import com.caldavio.citypackage.ad.bean.LoadStatusBean
import com.caldavio.citypackage.ad.upload.AdEventUploadManager
import com.caldavio.citypackage.model.bean.AdvertisingData
import com.caldavio.common.utils.logD

class TTBannerAdLoadCallbackAdapter(
    val advertisingData: AdvertisingData,
    val onLoadSuccess: (status: LoadStatusBean) -> Unit = {}
) :
    TTAdBannerLoadCallBack {


    override fun onAdFailedToLoad(adError: AdError?) {
        logD("TTBannerAdLoadCallbackAdapterbanner_tag onAdFailedToLoad adError=$adError advertisingData=$advertisingData")
        // The two string arguments are "1" and "0" here and "1" and "1" in onAdLoaded, so the
        // second one separates failure from success. A null adError still produces the text
        // "adError=null" through the template.
        AdEventUploadManager.instance.uploadAdEvent(
            advertisingData,
            AdEventConstant.AdvStreamRequest,
            AdEventState.FAIL,
            1.toString(),
            0.toString(),
            "adError=$adError"
        )
        // This is called after the upload call, with false as the flag.
        onLoadSuccess?.invoke(
            LoadStatusBean(
                false,
                advertisingData
            )
        )
    }

    override fun onAdLoaded() {
        logD("TTBannerAdLoadCallbackAdapter onAdLoadedbanner_tag  advertisingData$advertisingData")
        AdEventUploadManager.instance.uploadAdEvent(
            advertisingData,
            AdEventConstant.AdvStreamRequest,
            AdEventState.SUCCESS,
            1.toString(),
            1.toString()
        )
        onLoadSuccess?.invoke(LoadStatusBean(true, advertisingData))
    }
}
