/*
 * Runs a WNRewardVideoAd from load to close. onLoad reports a successful VedioRequest, attaches an
 * InteractionListener and shows the ad in activity at once. onError reports the failure instead.
 * The interaction listener uploads exposure, the first click and completion, and updates isClicked
 * and isRewarded. onAdClose then passes both flags and advertisingData to callback as a
 * RewardCallbackBean. loadSuccessCallBack hears both load outcomes through LoadStatusBean's flag.
 */
package com.caldavio.citypackage.ad.ylb

import android.app.Activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.wannuosili.sdk.WNRewardVideoAd
import com.caldavio.citypackage.ad.RewardCallbackBean
import com.caldavio.citypackage.ad.bean.AdEventConstant
import com.caldavio.citypackage.ad.bean.AdEventState
import com.caldavio.citypackage.ad.bean.LoadStatusBean
import com.caldavio.citypackage.ad.upload.AdEventUploadManager
import com.caldavio.citypackage.model.bean.AdvertisingData
import com.caldavio.common.utils.logD

class YlbRewardVideoAdListenerAdapter constructor(
    val advertisingData: AdvertisingData?,
    val activity: Activity?,
    val callback: (RewardCallbackBean) -> Unit,
    val loadSuccessCallBack: (LoadStatusBean) -> Unit = {}
) : WNRewardVideoAd.RewardVideoAdListener, LifecycleObserver {
    /**
     * 标记是否点击了广告
     */
    var isClicked = false

    /**
     * 标记是否广告激励成功
     */

    var isRewarded = false

    // Only logs; unlike the splash adapter it clears no views.
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        logD(
            "reward_tagYlbRewardVideoAdListenerAdapter onDestroy advertisingData=$advertisingData"
        )
    }

    // The listener gets false first, then a FAIL upload carries the reason; code 3 with a null
    // message gives "code=3---message=null".
    override fun onError(code: Int, message: String?) {
        logD(
            "reward_tagYlbRewardVideoAdListenerAdapter onError code=$code---message=$message advertisingData=$advertisingData"
        )
        loadSuccessCallBack?.invoke(
            LoadStatusBean(
                false,
                advertisingData
            )
        )
        AdEventUploadManager.instance.uploadAdEvent(
            advertisingData,
            AdEventConstant.VedioRequest,
            AdEventState.FAIL,
            1.toString(),
            0.toString(),
            "code=$code---message=$message"
        )


    }

    override fun onLoad(ylbRewardVideoAD: WNRewardVideoAd?) {
        logD(
            "reward_tagYlbRewardVideoAdListenerAdapter onRewardVideoAdLoad advertisingData=$advertisingData"
        )
        loadSuccessCallBack?.invoke(
            LoadStatusBean(
                true,
                advertisingData
            )
        )
        // A success uploads "1" and "1" where onError sends "1" and "0", with no reason string.
        AdEventUploadManager.instance.uploadAdEvent(
            advertisingData,
            AdEventConstant.VedioRequest,
            AdEventState.SUCCESS,
            1.toString(),
            1.toString()
        )
        // A null ad skips listener setup and showing, so a load reported as successful displays
        // nothing and wires no close handler.
        ylbRewardVideoAD?.run {
            // This anonymous listener writes the adapter's own isClicked and isRewarded fields, so
            // onAdClose can report what happened during play.
            setInteractionListener(object : WNRewardVideoAd.InteractionListener {
                override fun onAdClose() {
                    logD(
                        "reward_tagYlbRewardVideoAdListenerAdapter onAdClose advertisingData=$advertisingData"
                    )
                    AdEventUploadManager.instance.uploadAdEvent(
                        advertisingData,
                        AdEventConstant.VedioClose,
                        AdEventState.SUCCESS
                    )
                    // Reports the state gathered during play; a viewer who clicked and watched to
                    // the end, with no verify event, yields RewardCallbackBean(true, true,
                    // advertisingData).
                    callback?.invoke(RewardCallbackBean(isClicked, isRewarded, advertisingData))
                }

                override fun onAdShow() {
                    logD(
                        "reward_tagYlbRewardVideoAdListenerAdapter onAdShow advertisingData=$advertisingData"
                    )
                    AdEventUploadManager.instance.uploadAdEvent(
                        advertisingData,
                        AdEventConstant.VedioExposure,
                        AdEventState.SUCCESS
                    )
                }

                override fun onAdClick() {
                    // Only the first click per adapter is uploaded, because isClicked is never
                    // reset.
                    if (!isClicked) {
                        isClicked = true
                        logD(
                            "reward_tagYlbRewardVideoAdListenerAdapter onAdClick advertisingData=$advertisingData"
                        )
                        AdEventUploadManager.instance.uploadAdEvent(
                            advertisingData,
                            AdEventConstant.VedioClick,
                            AdEventState.SUCCESS
                        )
                    }
                }

                override fun onVideoComplete() {
                    // Completion alone marks the reward, and a later onRewardVerify can overwrite
                    // it.
                    isRewarded = true
                    logD(
                        "reward_tagYlbRewardVideoAdListenerAdapter onVideoComplete advertisingData=$advertisingData"
                    )
                    AdEventUploadManager.instance.uploadAdEvent(
                        advertisingData,
                        AdEventConstant.VedioComplete,
                        AdEventState.SUCCESS
                    )

                }

                override fun onRewardVerify(
                    rewardVerify: Boolean,
                    rewardAmount: Int,
                    rewardName: String?
                ) {
                    // Overwrites the completion flag rather than combining with it: a verify of
                    // false arriving after onVideoComplete leaves isRewarded false at close, so
                    // the order of these two events decides the result.
                    isRewarded = rewardVerify
                    logD(
                        "reward_tagYlbRewardVideoAdListenerAdapter onRewardVerify rewardVerify=$rewardVerify---rewardAmount$rewardAmount advertisingData=$advertisingData"
                    )
                }

            })
            // Shows as soon as the ad loads, using activity as given, which may be null.
            showRewardVideoAd(activity)
        }
    }

}
