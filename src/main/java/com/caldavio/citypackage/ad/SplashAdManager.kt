/*
 * Shows one splash ad in a container and reports the outcome exactly once. openSplash reads the
 * splash config for a position, polls its entries through RxjavaUtil.count, and requests each
 * entry's platform. The local lambdas share state: loaded stops polling, failed counts failures,
 * shown and clicked upload events, and over guards the single callback. CSJ and KS views are added
 * to the container here, while GDT places its own view through fetchAndShowIn.
 */
package com.caldavio.citypackage.ad

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsSplashScreenAd
import com.qq.e.ads.splash.SplashAD
import com.qq.e.comm.util.AdError
import com.caldavio.citypackage.ad.bean.AdEventConstant
import com.caldavio.citypackage.ad.bean.AdEventState
import com.caldavio.citypackage.ad.bean.AdLogTag
import com.caldavio.citypackage.ad.bean.AdPositonType
import com.caldavio.citypackage.ad.config.TTAdManagerHolder
import com.caldavio.citypackage.ad.upload.AdEventUploadManager
import com.caldavio.citypackage.model.bean.AdvertisingData
import com.caldavio.citypackage.utils.RxjavaUtil
import com.caldavio.common.utils.logD
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 开屏广告管理类
 */
class SplashAdManager private constructor() {

    companion object {
        const val TAG = AdLogTag.SPLASH_TAG
        /**
         * Timeout in milliseconds. It is passed to the CSJ load and to the GDT SplashAD; KS is
         * given none.
         */
        const val SPLASH_TIME_OUT = 3000
        /**
         * The single shared instance; the constructor is private.
         */
        val instance = SplashAdManager()
    }

    /**
     * 按配置顺序轮询平台，展示第一个加载成功的开屏。开屏结束、全部失败或没有配置时回调一次 callback(code, shown)：
     * shown 表示是否展示过广告；全部失败时 code 是最后一个平台的错误码，其余情况为 0
     */
    fun openSplash(adPositonType: AdPositonType, activity: Activity, container: ViewGroup, callback: (Int, Boolean) -> Unit) {
        // Null when the position has no config, which is handled the same as an empty list.
        val list = AdManager.getAdPositonConfigBeanByType(adPositonType)?.advertisingDataList
        // With no entries, no request is made. callback(0, false) runs at once and nothing is
        // subscribed.
        if (list.isNullOrEmpty()) return callback(0, false)
        // Assigned from subscribe below. loaded and over read it to stop polling.
        var disposable: Disposable? = null
        // isOver limits the callback to one call, even if several end events arrive.
        var isOver = false
        // failCount and lastCode serve the all-failed case. When failures reach list.size,
        // over(false) reports the code of the last failure.
        var failCount = 0
        var lastCode = 0
        val over = { isShown: Boolean ->
            if (!isOver) {
                isOver = true
                disposable?.run { if (!isDisposed) dispose() }
                // Example: three entries fail with codes 1, 2 and 3 in that order, giving
                // callback(3, false). An ad that was shown and then ended gives callback(0, true).
                callback(if (isShown) 0 else lastCode, isShown)
            }
        }
        // The first load success stops polling so no later entry is requested. It uploads the
        // request as 1 asked and 1 received.
        val loaded = { bean: AdvertisingData ->
            disposable?.run { if (!isDisposed) dispose() }
            AdEventUploadManager.instance.uploadAdEvent(bean, AdEventConstant.AdvStreamRequest, AdEventState.SUCCESS, 1.toString(), 1.toString())
        }
        // A failure does not stop polling, so the next entry can still be requested.
        val failed = { bean: AdvertisingData, code: Int, msg: String? ->
            logD("openSplash failed code=$code msg=$msg advertisingData=$bean", TAG)
            AdEventUploadManager.instance.uploadAdEvent(bean, AdEventConstant.AdvStreamRequest, AdEventState.FAIL, 1.toString(), 0.toString(), "code=$code---message=$msg")
            lastCode = code
            if (++failCount == list.size) over(false)
        }
        // Exposure and click are uploaded every time the platform reports them; they are not
        // limited to once.
        val shown = { bean: AdvertisingData ->
            AdEventUploadManager.instance.uploadAdEvent(bean, AdEventConstant.AdvStreamExposure, AdEventState.SUCCESS)
        }
        val clicked = { bean: AdvertisingData ->
            AdEventUploadManager.instance.uploadAdEvent(bean, AdEventConstant.AdvStreamClick, AdEventState.SUCCESS)
        }
        // Each position emitted by RxjavaUtil.count(list.size) indexes list and starts one
        // platform request.
        disposable = RxjavaUtil.count(list.size).subscribe { pos ->
            val bean = list[pos]
            logD("openSplash pos=$pos advertisingData=$bean", TAG)
            // An entry whose type is not CSJ, GDT or KS makes no request and never reports a
            // failure.
            when (bean.advertisingType) {
                AdManager.CSJ -> TTAdManagerHolder.get().createAdNative(activity).loadSplashAd(
                    AdSlot.Builder().setCodeId(bean.adsenseId).build(), object : TTAdNative.SplashAdListener {
                        override fun onError(code: Int, message: String?) = failed(bean, code, message)

                        // The listener is set before the view is added, so show, click and end
                        // events are caught.
                        override fun onSplashAdLoad(ad: TTSplashAd) {
                            loaded(bean)
                            ad.setSplashInteractionListener(object : TTSplashAd.AdInteractionListener {
                                override fun onAdShow(view: View?) = shown(bean)
                                override fun onAdClicked(view: View?) = clicked(bean)
                                // When the CSJ splash time runs out, the ad counts as shown and
                                // the flow ends with callback(0, true).
                                override fun onAdTimeOver() = over(true)
                            })
                            container.removeAllViews()
                            container.addView(ad.splashView)
                        }
                    }, SPLASH_TIME_OUT)
                // fetchAndShowIn loads and displays the ad in the container in one call, so
                // onADPresent counts as both loaded and shown.
                AdManager.GDT -> SplashAD(activity, bean.adsenseId, object : SplashAD.SplashADListener {
                    // A null error still counts as a failure, with code 0.
                    override fun onNoAD(error: AdError?) = failed(bean, error?.errorCode ?: 0, error?.errorMsg)

                    override fun onADPresent() {
                        loaded(bean)
                        shown(bean)
                    }

                    override fun onADClicked() = clicked(bean)
                    // Dismissal is the end of the GDT flow and reports shown.
                    override fun onADDismissed() = over(true)
                }, SPLASH_TIME_OUT).fetchAndShowIn(container)
                // A missing or non-numeric adsenseId becomes scene id 0.
                AdManager.KS -> KsAdSDK.getLoadManager().loadSplashScreenAd(KsScene.Builder(bean.adsenseId?.toLongOrNull() ?: 0).build(),
                    object : KsLoadManager.SplashScreenAdListener {
                        override fun onError(code: Int, msg: String?) = failed(bean, code, msg)

                        override fun onSplashScreenAdLoad(ad: KsSplashScreenAd) {
                            loaded(bean)
                            // getView takes the interaction listener. The returned view replaces
                            // the container's children.
                            val view = ad.getView(activity, object : KsSplashScreenAd.SplashScreenAdInteractionListener {
                                override fun onAdShowStart() = shown(bean)
                                override fun onAdClicked() = clicked(bean)
                                // The end of the KS display finishes the flow as shown.
                                override fun onAdShowEnd() = over(true)
                            })
                            container.removeAllViews()
                            container.addView(view)
                        }
                    })
            }
        }
    }
}
