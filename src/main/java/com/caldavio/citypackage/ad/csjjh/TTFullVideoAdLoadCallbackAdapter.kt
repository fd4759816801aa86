/*
 * Reports the result of a full-screen video load request, first to the upload manager and then to
 * the caller as a LoadStatusBean. Success is signalled in onFullVideoAdLoad, so the caller gets
 * true without waiting for onFullVideoCached. That method only logs.
 */
package com.caldavio.citypackage.ad.csjjh

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdLoadCallback
import com.caldavio.citypackage.ad.bean.AdEventConstant
import com.caldavio.citypackage.ad.bean.AdEventState
import com.caldavio.citypackage.ad.bean.LoadStatusBean
import com.caldavio.citypackage.ad.upload.AdEventUploadManager
import com.caldavio.citypackage.model.bean.AdvertisingData
import com.caldavio.common.utils.logD

/**
 * Same order as the banner load callback: upload the request result, then call
 * onLoadSuccess with true or false.
 */
class TTFullVideoAdLoadCallbackAdapter(
    val advertisingData: AdvertisingData,
    val onLoadSuccess: (status: LoadStatusBean) -> Unit = {}
) : TTFullVideoAdLoadCallback {


    override fun onFullVideoAdLoad() {
        logD("TTFullVideoAdLoadCallbackAdapterdialog_tag onFullVideoAdLoad advertisingData=$advertisingData")
        // Passes "1" and "1", as the banner load success does, while the failure branch below
        // passes "1" and "0".
        AdEventUploadManager.instance.uploadAdEvent(
            advertisingData, AdEventConstant.AdvStreamRequest,
            AdEventState.SUCCESS,
            1.toString(),
            1.toString()
        )
        // Because onLoadSuccess defaults to an empty lambda, an adapter built without it only logs
        // and uploads.
        onLoadSuccess?.invoke(LoadStatusBean(true, advertisingData))
    }

    // Nothing is uploaded or forwarded here, so callers are not told about cache completion
    // through this adapter.
    override fun onFullVideoCached() {
        logD("TTFullVideoAdLoadCallbackAdapterdialog_tag onFullVideoCached advertisingData=$advertisingData")
    }

    override fun onFullVideoLoadFail(adError: AdError?) {
            logD("TTFullVideoAdLoadCallbackAdapterdialog_tag onFullVideoLoadFail adError=$adError advertisingData=$advertisingData")
            // adError is nullable, and a null error is uploaded as the text "adError=null".
            AdEventUploadManager.instance.uploadAdEvent(
                advertisingData, AdEventConstant.AdvStreamRequest,
                AdEventState.FAIL,
                1.toString(),
                0.toString(),
                "adError=$adError"
            )
            // The false flag in LoadStatusBean is the only thing that tells the caller the load
            // failed, since the same lambda handles both outcomes.
            onLoadSuccess?.invoke(LoadStatusBean(false, advertisingData))
    }
}
