/*
 * Handles the SDK's load callbacks for one full-screen video request and, on success, shows the ad
 * at once. Each outcome is first uploaded as an AdvStreamRequest event carrying requestCount and a
 * result flag, then reported to the caller through onLoadSuccess. A successful load builds a
 * FullScreenVideoAdInteractionListenerAdapter with the same advertisingData and onDismissCallBack
 * and ties it to the activity lifecycle. It then shows the ad in the activity and attaches a
 * TTAppDownloadListenerAdapter for adPositonType. The cache callbacks only log.
 */
package com.caldavio.citypackage.ad.csj

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.caldavio.citypackage.ad.bean.AdEventConstant
import com.caldavio.citypackage.ad.bean.AdEventState
import com.caldavio.citypackage.ad.bean.AdPositonType
import com.caldavio.citypackage.ad.bean.LoadStatusBean
import com.caldavio.citypackage.ad.upload.AdEventUploadManager
import com.caldavio.citypackage.model.bean.AdvertisingData
import com.caldavio.common.utils.logD

/**
 * 插屏全屏视频 加载回调，加载成功后直接展示
 *
 */
class FullScreenVideoAdListenerAdapter(
    val adPositonType: AdPositonType,
    val activity: Activity?,
    val container: ViewGroup?,
    val requestCount: Int,
    val advertisingData: AdvertisingData,
    val onDismissCallBack: () -> Unit,
    val onLoadSuccess: (LoadStatusBean) -> Unit = {},
) : TTAdNative.FullScreenVideoAdListener {
    // On a load failure nothing is shown and onDismissCallBack is not called, so the caller learns
    // of the failure only through onLoadSuccess with isLoadSuccess false.
    override fun onError(code: Int, message: String?) {
        logD("dialog_tag" + FullScreenVideoAdListenerAdapter::class.java.simpleName + " onFullScreenVideoCached" + " code=" + code + " message=" + message + " advertisingData=" + advertisingData)
        // The positional extras are the request count, "0" as the loaded flag and the SDK error
        // text; for example, code 5 with message "timeout" becomes "code=5---message=timeout".
        AdEventUploadManager.instance
            .uploadAdEvent(advertisingData,
                AdEventConstant.AdvStreamRequest,
                AdEventState.FAIL,
                requestCount.toString(),
                0.toString(),
                "code=" + code + "---message=" + message)
        onLoadSuccess.invoke(LoadStatusBean(false, advertisingData))
    }

    override fun onFullScreenVideoCached() {
        logD("dialog_tag" + FullScreenVideoAdListenerAdapter::class.java.simpleName + " onFullScreenVideoCached" + " advertisingData=" + advertisingData)
    }

    //已经广告加载成功
    override fun onFullScreenVideoAdLoad(fullScreenVideoAd: TTFullScreenVideoAd?) {
        logD("dialog_tag" + FullScreenVideoAdListenerAdapter::class.java.simpleName + " onFullScreenVideoAdLoad" + " advertisingData=" + advertisingData)
        // A null ad returns with no upload and no callback, so onLoadSuccess is never
        // invoked for this request.
        if (null == fullScreenVideoAd) return
        // Mirrors the failure upload, but with "1" in place of "0" and no error text.
        AdEventUploadManager.instance.uploadAdEvent(advertisingData,
            AdEventConstant.AdvStreamRequest,
            AdEventState.SUCCESS,
            requestCount.toString(),
            1.toString())
        // Success is reported before the ad is shown, and even when activity is null, so a true
        // result does not mean the ad reached the screen.
        onLoadSuccess.invoke(LoadStatusBean(true, advertisingData))
        // With a null activity, the loaded ad is never shown and neither the interaction listener
        // nor the download listener is attached.
        activity?.run {
            val fullScreenVideoAdInteractionListenerAdapter =
                FullScreenVideoAdInteractionListenerAdapter(activity,
                    fullScreenVideoAd,
                    advertisingData,
                    onDismissCallBack)
            // The observer is registered only for lifecycle-aware activities; for a plain
            // Activity, the interaction adapter's onDestroy never runs.
            if (this is LifecycleOwner) {
                this.lifecycle.addObserver(fullScreenVideoAdInteractionListenerAdapter)
            }
            // The interaction listener is attached before showFullScreenVideoAd, so it is already
            // in place when the SDK reports exposure.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenVideoAdInteractionListenerAdapter)
            fullScreenVideoAd.showFullScreenVideoAd(this)
            // The download listener receives the position type, so install tracking applies only
            // to the position that TTAppDownloadListenerAdapter checks; it is attached after the
            // show call.
            fullScreenVideoAd.setDownloadListener(TTAppDownloadListenerAdapter(this@FullScreenVideoAdListenerAdapter.adPositonType))
        }
    }

    // This overload only logs; the ad is shown from onFullScreenVideoAdLoad, not from caching.
    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
        logD("dialog_tag" + FullScreenVideoAdListenerAdapter::class.java.simpleName + " onFullScreenVideoCached" + " ad=" + ad + "    advertisingData=" + advertisingData)
    }
}
