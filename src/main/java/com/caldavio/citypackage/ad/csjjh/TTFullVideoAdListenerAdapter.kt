/*
 * Passes full-screen video ad callbacks on to the upload manager, and tells the caller through
 * onDismissCallBack when the ad is closed. isClicked limits click uploads to one per instance.
 * Every onFullVideoAdShow uploads an exposure, because exposures have no guard here, unlike in the
 * banner adapter. A playback error is uploaded as a failure event, while skip and completion only
 * log.
 */
package com.caldavio.citypackage.ad.csjjh

import android.app.Activity
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener
import com.caldavio.citypackage.ad.bean.AdEventConstant
import com.caldavio.citypackage.ad.bean.AdEventState
import com.caldavio.citypackage.ad.bean.AdPositonType
import com.caldavio.citypackage.ad.upload.AdEventUploadManager
import com.caldavio.citypackage.model.bean.AdvertisingData
import com.caldavio.common.utils.logD

class TTFullVideoAdListenerAdapter(
    val adPositonType: AdPositonType,
    val advertisingData: AdvertisingData?,
    val activity: Activity?,
    val onDismissCallBack: () -> Unit
) :
    TTFullVideoAdListener {
    /**
     * Stays true after the first click, so repeated clicks on one ad produce a single click
     * upload.
     */
    var isClicked = false


    override fun onFullVideoAdClick() {
        if (!isClicked) {
            isClicked = true
            logD("TTFullVideoAdListenerAdapterdialog_tag onRewardClick advertisingData=$advertisingData")
            AdEventUploadManager.instance.uploadAdEvent(
                advertisingData, AdEventConstant.AdvStreamClick,
                AdEventState.SUCCESS
            )
        }
    }

    override fun onFullVideoAdClosed() {
        logD("TTFullVideoAdListenerAdapterdialog_tag onRewardedAdClosed advertisingData=$advertisingData")
        // onDismissCallBack has a non-null type, so it runs on every close.
        onDismissCallBack?.invoke()
    }

    override fun onFullVideoAdShow() {
        logD("TTFullVideoAdListenerAdapterdialog_tag onFullVideoAdShow advertisingData=$advertisingData")
        // With no guard, a second onFullVideoAdShow on this instance uploads a second exposure.
        AdEventUploadManager.instance.uploadAdEvent(
            advertisingData, AdEventConstant.AdvStreamExposure,
            AdEventState.SUCCESS
        )
    }

    override fun onSkippedVideo() {
        logD("TTFullVideoAdListenerAdapterdialog_tag onSkippedVideo advertisingData=$advertisingData")
    }

    override fun onVideoComplete() {
        logD("TTFullVideoAdListenerAdapterdialog_tag onVideoComplete advertisingData=$advertisingData")
    }

    override fun onVideoError() {
        logD("TTFullVideoAdListenerAdapterdialog_tag onVideoError advertisingData=$advertisingData")
        // Uses AdvLoading rather than AdvStreamRequest, and passes empty strings where the load
        // callbacks pass "1" and "0" or "1". The last argument is a fixed message meaning playback
        // failed.
        AdEventUploadManager.instance.uploadAdEvent(
            advertisingData,
            AdEventConstant.AdvLoading,
            AdEventState.FAIL,
            "",
            "",
            "播放失败"
        )

    }
}
