/*
 * Turns the outcome of a splash ad load into a LoadStatusBean and an AdvStreamRequest upload. A
 * load passes true to onSplashAdLoadSuccess, while a timeout or a failure passes false. Despite
 * its name, that lambda hears every outcome, so callers must read the flag. The upload state
 * matches the flag.
 */
package com.caldavio.citypackage.ad.csjjh

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback
import com.caldavio.citypackage.ad.bean.AdEventConstant
import com.caldavio.citypackage.ad.bean.AdEventState
import com.caldavio.citypackage.ad.bean.LoadStatusBean
import com.caldavio.citypackage.ad.upload.AdEventUploadManager
import com.caldavio.citypackage.model.bean.AdvertisingData
import com.caldavio.common.utils.logD

class TTSplashAdLoadCallbackAdapter constructor(
    val advertisingData: AdvertisingData?,
    val onSplashAdLoadSuccess: (LoadStatusBean) -> Unit = {}
) : TTSplashAdLoadCallback {

    override fun onSplashAdLoadSuccess() {
        logD(
            "TTSplashAdLoadCallbackAdaptersplash_tag onSplashAdLoadSuccess advertisingData=$advertisingData"
        )
        // On success the two trailing arguments are "1" and "1", while both failure paths send "1"
        // and "0" plus a reason string.
        AdEventUploadManager.instance.uploadAdEvent(
            advertisingData,
            AdEventConstant.AdvStreamRequest,
            AdEventState.SUCCESS,
            1.toString(),
            1.toString()
        )
        onSplashAdLoadSuccess?.invoke(
            LoadStatusBean(
                true,
                advertisingData
            )
        )
    }

    override fun onAdLoadTimeout() {
        logD(
            "TTSplashAdLoadCallbackAdaptersplash_tag onAdLoadTimeout advertisingData=$advertisingData"
        )
        // Here the caller is notified before the upload, the reverse of the success path; a
        // timeout yields LoadStatusBean(false, advertisingData) and the reason "onTimeout".
        onSplashAdLoadSuccess?.invoke(
            LoadStatusBean(
                false,
                advertisingData
            )
        )
        AdEventUploadManager.instance.uploadAdEvent(
            advertisingData,
            AdEventConstant.AdvStreamRequest,
            AdEventState.FAIL,
            1.toString(),
            0.toString(),
            "onTimeout"
        )
    }

    // Failure is reported with the same flag and upload arguments as a timeout; the reason is
    // adError.
    override fun onSplashAdLoadFail(adError: AdError?) {
        logD(
            "TTSplashAdLoadCallbackAdaptersplash_tag onSplashAdLoadFail adError=${adError} advertisingData=$advertisingData"
        )
        onSplashAdLoadSuccess?.invoke(
            LoadStatusBean(
                false,
                advertisingData
            )
        )
        // The reason is built from adError's string form, so a null adError uploads
        // "adError=null".
        AdEventUploadManager.instance.uploadAdEvent(
            advertisingData,
            AdEventConstant.AdvStreamRequest,
            AdEventState.FAIL,
            1.toString(),
            0.toString(),
            "adError=$adError"
        )
    }
}
