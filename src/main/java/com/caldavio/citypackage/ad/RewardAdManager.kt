/*
 * Loads and shows a rewarded video ad for a position, trying configured ad sources as a
 * RxjavaUtil.count subscription emits their positions, with the same three advertisingType
 * branches as the dialog flow. Calls made less than five seconds apart are dropped, with
 * lastTimeMill kept as shared state on the single eager instance. Each branch builds a listener
 * adapter that gets clickCloseCallback and a lambda that disposes the subscription. It registers
 * that adapter on the activity lifecycle when possible, then starts the load.
 */
package com.caldavio.citypackage.ad

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.openadsdk.AdSlot
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsScene
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD
import com.caldavio.citypackage.App
import com.caldavio.citypackage.ad.bean.AdPositonType
import com.caldavio.citypackage.ad.config.TTAdManagerHolder
import com.caldavio.citypackage.ad.csj.RewardVideoAdListenerAdapter
import com.caldavio.citypackage.ad.gdt.GdtExpressRewardVideoADListenerAdapter
import com.caldavio.citypackage.ad.ks.KsRewardVideoAdListenerAdapter
import com.caldavio.citypackage.utils.RxjavaUtil
import com.caldavio.common.utils.logD
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 激励视频广告管理类
 */
class RewardAdManager private constructor(){

    /**
     * Holds the time of the last accepted call in epoch milliseconds; starting at 0 means the
     * first call always passes the throttle.
     */
    var lastTimeMill: Long = 0

    companion object {
        const val TAG = "RewardAdManager"
        private val _instance = RewardAdManager()
        val instance: RewardAdManager
            get() = _instance
    }

    fun loadRewardAd(adPositonType: AdPositonType, activity: Activity, clickCloseCallback: () -> Unit = {}){
        logD("111", TAG)
        val currentTimeMillis = System.currentTimeMillis()
        // Example: an accepted call at 10000 stores 10000; a call at 13000 gives 3000 < 5000 and
        // returns without running clickCloseCallback, while one at 15000 passes.
        if (currentTimeMillis - lastTimeMill < 5000) { //两次点击的时间间隔小于5秒，return
            logD("222", TAG)
            return
        }
        logD("333", TAG)
        // The stamp is set before the config checks, so a call that ends on a missing config still
        // blocks calls for the next five seconds.
        lastTimeMill = currentTimeMillis

        // A missing config, or a null or empty source list on the next line, ends the call by
        // invoking clickCloseCallback.
        val configBean = AdManager.getAdPositonConfigBeanByType(adPositonType) ?: return clickCloseCallback()
        if (configBean.advertisingDataList.isNullOrEmpty()) return clickCloseCallback()
        configBean.let {
            var disposable: Disposable? = null
            disposable = it.advertisingDataList?.let { list ->

                RxjavaUtil.count(list.size)?.subscribe { pos ->
                    val bean = list[pos]
                    if (bean.advertisingType == "pangle") {
                        val adSlot: AdSlot = AdSlot.Builder()
                            .setCodeId(bean.adsenseId!!)
                            .build()
                        // The trailing lambda disposes the subscription; when it runs is decided
                        // inside the adapter.
                        val rewardVideoAdListener = RewardVideoAdListenerAdapter(bean,activity, clickCloseCallback) {
                            disposable?.let { disposable ->
                                if (!disposable.isDisposed) disposable.dispose()
                            }
                        }
                        if (activity is LifecycleOwner) activity.lifecycle.addObserver(rewardVideoAdListener)
                        TTAdManagerHolder.get().createAdNative(App.instance)
                            .loadRewardVideoAd(adSlot, rewardVideoAdListener)
                    } else if (bean.advertisingType == "guangdiantong") {
                        // Declared before the listener so the listener's lambda can call showAD on
                        // the instance created below; it is assigned at construction, before
                        // loadAD starts the load.
                        var rewardVideoAD: ExpressRewardVideoAD? = null
                        val expressRewardVideoADListener = GdtExpressRewardVideoADListenerAdapter(bean,clickCloseCallback){
                            rewardVideoAD?.showAD(null)
                            disposable?.let { disposable ->
                                if (!disposable.isDisposed) disposable.dispose()
                            }
                        }
                        if (activity is LifecycleOwner) activity.lifecycle.addObserver(expressRewardVideoADListener)
                        rewardVideoAD = ExpressRewardVideoAD(activity,  bean.adsenseId, expressRewardVideoADListener)
                        rewardVideoAD?.loadAD()
                    } else if (bean.advertisingType == "kuaishou") {
                        // A null adsenseId throws from !!, and a non-numeric one throws
                        // NumberFormatException.
                        val scene: KsScene = KsScene.Builder(bean.adsenseId!!.toLong()).build()
                        val rewardVideoAdListenerAdapter = KsRewardVideoAdListenerAdapter(bean,activity, clickCloseCallback) {
                            disposable?.let { disposable ->
                                if (!disposable.isDisposed) disposable.dispose()
                            }
                        }
                        if (activity is LifecycleOwner) activity.lifecycle.addObserver(rewardVideoAdListenerAdapter)
                        logD("666", TAG)
                        KsAdSDK.getLoadManager()
                            .loadRewardVideoAd(scene, rewardVideoAdListenerAdapter)
                    }
                }
            }

        }
    }
}
