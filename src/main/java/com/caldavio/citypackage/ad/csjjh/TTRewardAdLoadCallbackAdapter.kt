/*
 * Reports whether a rewarded video loaded, both to the caller's lambda and as an uploaded
 * VedioRequest event. A successful load and a failed load each produce one LoadStatusBean and one
 * event. The cached callback only logs.
 */
package com.caldavio.citypackage.ad.csjjh

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback
import com.caldavio.citypackage.ad.bean.AdEventConstant
import com.caldavio.citypackage.ad.bean.AdEventState
import com.caldavio.citypackage.ad.bean.LoadStatusBean
import com.caldavio.citypackage.ad.upload.AdEventUploadManager
import com.caldavio.citypackage.model.bean.AdvertisingData
import com.caldavio.common.utils.logD

class TTRewardAdLoadCallbackAdapter(
    val advertisingData: AdvertisingData?,
    val onRewardAdLoadSuccess: (LoadStatusBean) -> Unit = {}
) : TTRewardedAdLoadCallback {

    override fun onRewardVideoAdLoad() {
        logD("TTRewardAdLoadCallbackAdapterreward_tag onRewardVideoAdLoad advertisingData=$advertisingData")
        // The counts go out as strings, one requested and one returned, and the event is uploaded
        // before the caller is told.
        AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.VedioRequest, AdEventState.SUCCESS, 1.toString(), 1.toString())
        onRewardAdLoadSuccess(LoadStatusBean(true, advertisingData))
    }

    // Caching triggers neither the lambda nor an event, so callers see success at load time rather
    // than when the video is cached.
    override fun onRewardVideoCached() {
        logD("TTRewardAdLoadCallbackAdapterreward_tag onRewardVideoCached advertisingData=$advertisingData")
    }

    override fun onRewardVideoLoadFail(adError: AdError?) {
        logD("TTRewardAdLoadCallbackAdapterreward_tag onRewardVideoLoadFail adError=$adError advertisingData=$advertisingData")
        //加载失败
        onRewardAdLoadSuccess(LoadStatusBean(false, advertisingData))
        // On failure the order is reversed: the caller gets false first, then the FAIL event is
        // sent with "0" returned and the error text.
        AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.VedioRequest, AdEventState.FAIL, 1.toString(), 0.toString(), "adError=$adError")

    }
}
