/*
 * Follows one rewarded video's playback and uploads click, exposure, completion, close and error
 * events. It also records whether the user clicked and whether a reward was earned. These two
 * flags reach the caller only when the ad is closed, through callback with a RewardCallbackBean,
 * so the caller learns the result in onRewardedAdClosed.
 */
package com.caldavio.citypackage.ad.csjjh

import android.app.Activity
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.reward.TTRewardedAdListener
import com.caldavio.citypackage.ad.RewardCallbackBean
import com.caldavio.citypackage.ad.bean.AdEventConstant
import com.caldavio.citypackage.ad.bean.AdEventState
import com.caldavio.citypackage.ad.bean.AdPositonType
import com.caldavio.citypackage.ad.upload.AdEventUploadManager
import com.caldavio.citypackage.model.bean.AdvertisingData
import com.caldavio.common.utils.logD

@Suppress("NAME_SHADOWING")
class TTRewardAdListenerAdapter(
    val adPositonType: AdPositonType,
    val advertisingData: AdvertisingData?,
    val activity: Activity?,
    val callback: (RewardCallbackBean) -> Unit
) : TTRewardedAdListener {

    //广告被点击
    var isClicked = false

    //奖励是否发放
    var isRewarded = false

    override fun onRewardClick() {
        // The click event is uploaded once per instance, and isClicked stays true for the close
        // callback.
        if (isClicked) return
        isClicked = true
        logD("TTRewardAdListenerAdapterreward_tag onRewardClick advertisingData=$advertisingData")
        AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.VedioClick, AdEventState.SUCCESS)
    }

    override fun onRewardVerify(rewardItem: RewardItem?) {
        // Either a verified reward or a completed video sets isRewarded, and nothing here resets
        // it.
        isRewarded = true
        logD("TTRewardAdListenerAdapterreward_tag onRewardVerify rewardItem=$rewardItem advertisingData=$advertisingData")
    }

    override fun onRewardedAdClosed() {

        logD("TTRewardAdListenerAdapterreward_tag onRewardedAdClosed advertisingData=$advertisingData")
        AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.VedioClose, AdEventState.SUCCESS)
        // Sends the gathered flags. For example, a video watched to the end without a click gives
        // isClicked false and isRewarded true.
        callback(RewardCallbackBean(isClicked, isRewarded, advertisingData))

    }

    override fun onRewardedAdShow() {
        logD("TTRewardAdListenerAdapterreward_tag onRewardedAdShow advertisingData=$advertisingData")
        // Unlike the click event, no flag guards this one, so each show callback uploads another
        // exposure event.
        AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.VedioExposure, AdEventState.SUCCESS)
    }

    override fun onSkippedVideo() {
        // A skip only logs. It neither sets nor clears isRewarded, so skipping before completion
        // leaves it false.
        logD("TTRewardAdListenerAdapterreward_tag onSkippedVideo advertisingData=$advertisingData")
    }

    override fun onVideoComplete() {
        isRewarded = true
        logD("TTRewardAdListenerAdapterreward_tag onVideoComplete advertisingData=$advertisingData")
        AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.VedioComplete, AdEventState.SUCCESS)
    }

    override fun onVideoError() {
        logD("TTRewardAdListenerAdapterreward_tag onVideoError advertisingData=$advertisingData")
        // A playback error uploads a VedioLoading FAIL event with empty count fields. The caller's
        // callback is not invoked here.
        AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.VedioLoading, AdEventState.FAIL, "", "", "播放失败")
    }
}
