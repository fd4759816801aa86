/*
 * Loads one feed ad for an ad position and puts it in XxlAdManager's pool. CacheXxlAdObserver is
 * an RxJava Consumer that receives list positions. Each position starts a load on the platform its
 * entry names. The first success disposes the shared Disposable and offers the ad to the pool.
 * xxlAdSlot, xxlAdSize and loadKsFeedAd are request helpers that LoadXxlDirectlyObserver also
 * uses.
 */
package com.caldavio.citypackage.ad

import com.bytedance.sdk.openadsdk.AdSlot
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFeedAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.caldavio.citypackage.App
import com.caldavio.citypackage.ad.bean.AdEventConstant
import com.caldavio.citypackage.ad.bean.AdEventState
import com.caldavio.citypackage.ad.bean.AdPositonType
import com.caldavio.citypackage.ad.bean.XxlBean
import com.caldavio.citypackage.ad.bean.XxlCsjBean
import com.caldavio.citypackage.ad.bean.XxlGdtBean
import com.caldavio.citypackage.ad.bean.XxlKsBean
import com.caldavio.citypackage.ad.config.TTAdManagerHolder
import com.caldavio.citypackage.ad.csj.NativeExpressAdListenerAdapter
import com.caldavio.citypackage.ad.gdt.GdtNativeExpressADListenerAdapter
import com.caldavio.citypackage.ad.upload.AdEventUploadManager
import com.caldavio.citypackage.model.bean.AdvertisingData
import com.caldavio.common.utils.logD
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import kotlin.jvm.internal.Ref

/**
 * 信息流广告池：按顺序轮询平台，第一个加载成功的广告放进 XxlAdManager 的池子，并停止轮询
 */
class CacheXxlAdObserver(
    val list: MutableList<AdvertisingData>,
    val xxlAdManager: XxlAdManager,
    val disposable: Ref.ObjectRef<Disposable?>,
    val adPositonType: AdPositonType
) : Consumer<Int> {

    /**
     * Each call only starts an asynchronous request. A failure is reported by the platform adapter
     * and touches nothing here, so the sequence is left to go on.
     */
    override fun accept(pos: Int) {
        // pos must be a valid index of list, or this throws IndexOutOfBoundsException.
        val bean = list[pos]
        logD("CacheXxlAdObserver pos=$pos type=${bean.advertisingType} id=${adPositonType.adPostionId}", XxlAdManager.TAG)
        // An entry whose type is not CSJ, GDT or KS matches no branch and makes no request.
        when (bean.advertisingType) {
            // Only the first returned ad is cached. The adapter has already uploaded the request
            // result and rejected an empty list.
            AdManager.CSJ -> TTAdManagerHolder.get().createAdNative(App.instance).loadNativeExpressAd(xxlAdSlot(bean),
                NativeExpressAdListenerAdapter(XxlAdManager.XXL_COUNT, bean) { ads -> cache(XxlCsjBean(ads[0])) })
            // The GDT adapter gets a null container, so a render success attaches the view
            // nowhere. The first view is pooled without render being called here.
            AdManager.GDT -> NativeExpressAD(App.instance, xxlAdSize(), bean.adsenseId,
                GdtNativeExpressADListenerAdapter(XxlAdManager.XXL_COUNT, bean, null) { views -> cache(XxlGdtBean(views[0])) })
                .loadAD(XxlAdManager.XXL_COUNT)
            // The KS helper passes on the first ad of the response.
            AdManager.KS -> loadKsFeedAd(bean) { cache(XxlKsBean(it)) }
        }
    }

    /**
     * Polling is stopped before the offer, so no further position starts a request after a
     * success.
     */
    private fun cache(xxlBean: XxlBean) {
        // The Disposable is read through the shared Ref at the moment the ad arrives. If it was
        // never set, nothing is disposed.
        disposable.element?.run { if (!isDisposed) dispose() }
        xxlAdManager.offer(adPositonType, xxlBean)
    }
}

/**
 * Builds the CSJ request from the entry's code id. It asks for XXL_COUNT ads, with an express view
 * of DIALOG_WIDTH by DIALOG_HEIGHT converted to Float.
 */
internal fun xxlAdSlot(bean: AdvertisingData): AdSlot = AdSlot.Builder()
    .setCodeId(bean.adsenseId)
    .setAdCount(XxlAdManager.XXL_COUNT)
    .setExpressViewAcceptedSize(XxlAdManager.DIALOG_WIDTH.toFloat(), XxlAdManager.DIALOG_HEIGHT.toFloat())
    .build()

/**
 * GDT gets the same DIALOG_WIDTH by DIALOG_HEIGHT size, so both platforms are requested at one
 * size.
 */
internal fun xxlAdSize() = ADSize(XxlAdManager.DIALOG_WIDTH, XxlAdManager.DIALOG_HEIGHT)

/**
 * 快手信息流：上报请求结果，拿到广告后交给 onLoad
 */
internal fun loadKsFeedAd(bean: AdvertisingData, onLoad: (KsFeedAd) -> Unit) {
    // A missing or non-numeric adsenseId becomes scene id 0. For example, "abc" gives 0, and the
    // request is still sent.
    KsAdSDK.getLoadManager().loadFeedAd(KsScene.Builder(bean.adsenseId?.toLongOrNull() ?: 0).build(), object : KsLoadManager.FeedAdListener {
        override fun onError(code: Int, msg: String?) {
            logD("express_tag loadKsFeedAd onError code=$code msg=$msg advertisingData=$bean")
            AdEventUploadManager.instance.uploadAdEvent(bean, AdEventConstant.AdvStreamRequest, AdEventState.FAIL,
                XxlAdManager.XXL_COUNT.toString(), 0.toString(), "code=$code---message=$msg")
        }

        override fun onFeedAdLoad(ads: MutableList<KsFeedAd>?) {
            // A null or empty list goes through onError with code 0. That uploads a failure and
            // returns without calling onLoad.
            val ad = ads?.firstOrNull() ?: return onError(0, "no ad")
            AdEventUploadManager.instance.uploadAdEvent(bean, AdEventConstant.AdvStreamRequest, AdEventState.SUCCESS,
                XxlAdManager.XXL_COUNT.toString(), ads.size.toString())
            // onLoad runs only after the request success has been uploaded.
            onLoad(ad)
        }
    })
}
