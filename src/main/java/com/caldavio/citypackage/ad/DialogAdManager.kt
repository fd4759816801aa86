/*
 * Loads one express-style dialog ad for a given position, trying the configured ad sources in the
 * order a RxjavaUtil.count subscription emits their positions. Each source entry is matched on its
 * advertisingType string to one of three SDK branches, and each branch wraps its SDK callbacks in
 * the adapter classes from the csj, gdt and ks packages. When an adapter reports a loaded ad, the
 * shared disposable is disposed so the subscription stops delivering further positions. Listeners
 * that need cleanup are attached to the activity lifecycle when the activity is a LifecycleOwner.
 */
package com.caldavio.citypackage.ad

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.sdk.openadsdk.AdSlot
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsVideoPlayConfig
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.caldavio.citypackage.App
import com.caldavio.citypackage.ad.bean.AdPositonType
import com.caldavio.citypackage.ad.config.TTAdManagerHolder
import com.caldavio.citypackage.ad.csj.DislikeInteractionCallbackAdapter
import com.caldavio.citypackage.ad.csj.ExpressAdInteractionListenerAdapter
import com.caldavio.citypackage.ad.csj.NativeExpressAdListenerAdapter
import com.caldavio.citypackage.ad.gdt.GdtNativeExpressADListenerAdapter
import com.caldavio.citypackage.ad.ks.KsDialogInteractionListenerAdapter
import com.caldavio.citypackage.ad.ks.KsInterstitialAdListenerAdapter
import com.caldavio.citypackage.utils.RxjavaUtil
import com.caldavio.common.utils.logD
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 对话框、弹窗广告管理类
 */
class DialogAdManager private constructor() {

    /**
     * The single instance is built eagerly here, and the private constructor leaves instance as
     * the only way to reach it.
     */
    companion object {
        const val TAG = "DialogAdManager"
        private val _instance = DialogAdManager()
        val instance: DialogAdManager
            get() = _instance
    }

    /**
     * Loads dialog ad directly.

     * @param adPositonType 广告拉取类型
     * @param container 广告容器
     * @param activity activity
     * @param closeCallback 用户关闭广告后回调
     */
    fun loadDialogAdDirectly(adPositonType: AdPositonType, container: ViewGroup?, activity: Activity?,viewCallback:(View) -> Unit = {}, closeCallback: () -> Unit = {}) {

        // If no config exists for the position, nothing is loaded and neither viewCallback nor
        // closeCallback runs.
        AdManager.getAdPositonConfigBeanByType(adPositonType)?.let {
            // One ad is requested from each SDK, which is why every success callback reads only
            // index 0.
            val adCount = 1
            // Declared before it is assigned so the success lambdas below can capture it and
            // dispose the subscription once an ad arrives; a null advertisingDataList leaves it
            // null.
            var disposable: Disposable? = null
            disposable = it.advertisingDataList?.let { list ->
                RxjavaUtil.count(list.size)?.subscribe { pos ->
                    val bean = list[pos]
                    // Each emitted pos indexes list, and the type string picks the SDK; an entry
                    // with any other type is skipped without loading anything.
                    if (bean.advertisingType == "pangle") {
                        // The ad is requested at the dialog size taken from XxlAdManager; a null
                        // adsenseId makes the !! throw.
                        TTAdManagerHolder.get()
                            .createAdNative(App.instance).loadNativeExpressAd(AdSlot.Builder()
                                .setCodeId(bean.adsenseId!!)
                                .setAdCount(adCount)
                                .setExpressViewAcceptedSize(XxlAdManager.DIALOG_WIDTH.toFloat(), XxlAdManager.DIALOG_HEIGHT.toFloat())
                                .build(),
                                NativeExpressAdListenerAdapter(adCount, bean
                                    ) { ads ->
                                    //结束轮询
                                    disposable?.let { disposable ->
                                        if (!disposable.isDisposed) disposable.dispose()
                                    }
                                    ads[0]?.let { ad ->
                                        // 设置广告互动监听回调
                                        val listener = ExpressAdInteractionListenerAdapter(ad, bean, container,viewCallback)
                                        // The listener becomes a lifecycle observer only when the
                                        // activity is a LifecycleOwner; otherwise it is only set
                                        // on the ad.
                                        if (activity is LifecycleOwner) activity.lifecycle.addObserver(listener)
                                        ad.setExpressInteractionListener(listener)
                                        // The close path goes through the dislike callback, which
                                        // receives the container and closeCallback.
                                        ad.setDislikeCallback(activity, DislikeInteractionCallbackAdapter(container, closeCallback))
                                        //render方法一定要调用，否则看不到广告效果
                                        ad.render()
                                    }
                                })
                    } else if (bean.advertisingType == "guangdiantong") {
                        // Here the container, viewCallback and closeCallback all go to the GDT
                        // adapter, and the trailing lambda receives the loaded views.
                        NativeExpressAD(activity, ADSize(XxlAdManager.DIALOG_WIDTH, XxlAdManager.DIALOG_HEIGHT), bean.adsenseId, GdtNativeExpressADListenerAdapter(adCount,bean,container,viewCallback,closeCallback){ adViews->
                            //结束轮询
                            disposable?.let { disposable ->
                                if (!disposable.isDisposed) disposable.dispose()
                            }
                            // An anonymous observer destroys the first ad view when the activity
                            // is destroyed, tying the release of the ad view to the screen's
                            // lifetime.
                            if (activity is LifecycleOwner) activity.lifecycle.addObserver(object :LifecycleObserver{
                                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                                fun onDestroy(){
                                    logD("object : LifecycleObserver  it[0]=${adViews[0]}")
                                    adViews[0]?.destroy()
                                }
                            })
                            // Rendering starts only after the destroy observer is registered.
                            adViews[0].render()
                        }).loadAD(adCount)
                    } else if (bean.advertisingType == "kuaishou") {
                        // adsenseId is parsed as a Long, so a null id throws from !! and a
                        // non-numeric one throws NumberFormatException.
                        val scene = KsScene.Builder(bean.adsenseId!!.toLong()).build()
                        KsAdSDK.getLoadManager()
                            .loadInterstitialAd(scene, KsInterstitialAdListenerAdapter(adCount,bean){
                                //结束轮询
                                disposable?.let { disposable ->
                                    if (!disposable.isDisposed) disposable.dispose()
                                }
                                // This branch passes closeCallback to the interaction listener and
                                // does not use container or viewCallback; the ad is shown as an
                                // interstitial over the activity with sound on.
                                it[0]?.let { ksInterstitialAd ->
                                    val listener = KsDialogInteractionListenerAdapter(ksInterstitialAd,bean,closeCallback)
                                    if (activity is LifecycleOwner) activity.lifecycle.addObserver(listener)
                                    ksInterstitialAd.setAdInteractionListener(listener)
                                    //展示广告
                                    val videoPlayConfig = KsVideoPlayConfig.Builder()
                                        .videoSoundEnable(true) // 视频播放有声
                                        .build()
                                    ksInterstitialAd.showInterstitialAd(activity, videoPlayConfig)
                                }
                            })
                    }
                }
            }

        }
    }

}
