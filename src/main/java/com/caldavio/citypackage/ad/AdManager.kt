/*
 * Central entry point for ad loading and ad configuration lookup, read from
 * `InitManager.adPositonConfigBeanList`. Each load method first checks `InitManager.isCloseAd`.
 * When that flag is set, the reward and splash methods still call their callbacks and the other
 * methods just return. Otherwise the call goes to the banner, dialog, reward, splash or feed-pool
 * managers. `loadXXL` polls a ready ad from `XxlAdManager`, picks the platform branch by the
 * bean's type, and calls `getAdConfigItemByTypeName` to find the config entry for that platform.
 */
package com.caldavio.citypackage.ad

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.qq.e.ads.nativ.NativeExpressADView
import com.caldavio.citypackage.InitManager
import com.caldavio.citypackage.ad.bean.AdPositonType
import com.caldavio.citypackage.ad.bean.XxlCsjBean
import com.caldavio.citypackage.ad.bean.XxlGdtBean
import com.caldavio.citypackage.ad.bean.XxlKsBean
import com.caldavio.citypackage.ad.csj.DislikeInteractionCallbackAdapter
import com.caldavio.citypackage.ad.csj.ExpressAdInteractionListenerAdapter
import com.caldavio.citypackage.ad.ks.KsAdInteractionListenerAdapter
import com.caldavio.citypackage.model.bean.AdPositonConfigBean
import com.caldavio.citypackage.model.bean.AdvertisingData
import com.caldavio.common.utils.logD

object AdManager {

    /**
     * These strings are matched against `advertisingType` in config entries, and they are also the
     * platform names kept by the filter below.
     */
    const val CSJ = "pangle"
    const val GDT = "guangdiantong"
    const val KS = "kuaishou"

    private val adProviderNames = listOf(CSJ, GDT, KS)

    /**
     * 根据广告位类型和平台名称，获取广告位配置
     *
     * @param adPositonType 广告位类型
     * @param adPlatformName 广告平台，CSJ GDT KS
     * @return
     */
    fun getAdConfigItemByTypeName(adPositonType: AdPositonType, adPlatformName: String): AdvertisingData? {
        // A null config list, meaning none has been set yet, falls through to null. Positions are
        // scanned in order, so the first position whose id matches and that has an entry for this
        // platform wins. If several entries share a platform, the first one is returned.
        InitManager.adPositonConfigBeanList?.run {
            forEach {
                // 根据广告位类型.title 广告用接口返回的，广告id，匹配广告位
                if (adPositonType.adPostionId == it.appAdsenseId) {
                    it.advertisingDataList.forEach {
                        // 根据广告平台的不同，如穿山甲GDT KS，返回对应的 广告位配置
                        if (it.advertisingType == adPlatformName) {
                            // This is a non-local return from the nested `forEach` lambdas, so it
                            // leaves the whole function at once.
                            return it
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * 根据广告位类型，获取广告位
     *
     * @param adPositonType
     * @param isFilter 是否过滤广告平台：只保留 穿山甲 优量汇 快手
     * @return 相应广告位的广告对象列表
     */
    fun getAdPositonConfigBeanByType(adPositonType: AdPositonType, isFilter: Boolean = true): AdPositonConfigBean? {
        InitManager.adPositonConfigBeanList?.run {
            forEach {
                // 通过广告位的id 来区分广告位
                if (adPositonType.adPostionId == it.appAdsenseId) {
                    if (isFilter) {
                        val advertisingDataList = it.advertisingDataList
                        // A null or empty list returns the original bean unchanged, with nothing
                        // to filter.
                        if (advertisingDataList.isNullOrEmpty()) return it
                        // A new bean is built, so the shared config list is not changed. For
                        // example, entries [pangle, other, kuaishou] become [pangle, kuaishou], in
                        // the same order, with the same id and poolType.
                        return AdPositonConfigBean(advertisingDataList.filter { data -> adProviderNames.contains(data.advertisingType) }.toMutableList(), it.appAdsenseId, it.poolType)
                    }
                    // With isFilter false, the shared config instance itself is returned, so
                    // changes to it affect every caller.
                    return it
                }
            }
        }
        return null
    }

    /**
     * 支持加载的广告平台名称
     */
    fun getAdProviderNames() = adProviderNames

    /**
     * 初始化信息流广告池
     */
    fun initPool() {
        XxlAdManager.instance.initXxlPool()
    }

    fun loadBannerAd(adPositonType: AdPositonType, activity: Activity?, container: ViewGroup) {
        if (InitManager.isCloseAd) {
            return
        }
        BannerAdManager.instance.loadBannerAd(adPositonType, activity, container)
    }

    /**
     * 从池子获取广告，并加载到视图上
     */
    fun loadDialogAd(adPositonType: AdPositonType, container: ViewGroup, activity: Activity?, lifecycleOwner: LifecycleOwner) {
        logD("loadDialogXXL", "XxlAdManager")
        // This method has no `isCloseAd` check of its own because `loadXXL` does it.
        loadXXL(adPositonType, container, activity, lifecycleOwner)
    }

    fun loadDialogAdDirectly(adPositonType: AdPositonType, container: ViewGroup?, activity: Activity?, viewCallback: (View) -> Unit = {}) {
        if (InitManager.isCloseAd) {
            return
        }
        DialogAdManager.instance.loadDialogAdDirectly(adPositonType, container, activity, viewCallback)
    }

    /**
     * 弹窗广告：没有容器时显示在 activity 的内容上，用户关闭广告后回调 closeCallback
     */
    fun loadDialogAdDirectlyRaw(adPositonType: AdPositonType, container: ViewGroup?, activity: Activity?, closeCallback: () -> Unit) {
        if (InitManager.isCloseAd) {
            return
        }
        // With no container, the activity's content root is used. If the activity is also null, a
        // null container is passed on.
        DialogAdManager.instance.loadDialogAdDirectly(adPositonType, container ?: activity?.findViewById(android.R.id.content), activity, closeCallback = closeCallback)
    }

    /**
     * 激励视频
     * @param adPositonType 广告位置
     * @param activity 加载广告的Activity
     * @param callback 广告成功展示后的回调
     */
    fun loadRewardAd(adPositonType: AdPositonType, activity: Activity, callback: () -> Unit = {}) {
        if (InitManager.isCloseAd) {
            // The callback still runs when ads are closed, so a flow waiting on the reward goes
            // on.
            callback()
            return
        }
        RewardAdManager.instance.loadRewardAd(adPositonType, activity, callback)
    }

    /**
     * 从池子获取广告，并加载到视图上
     */
    fun loadXXL(adPositonType: AdPositonType, container: ViewGroup, activity: Activity?, lifecycleOwner: LifecycleOwner) {
        logD("loadXXL", "XxlAdManager")
        if (InitManager.isCloseAd) {
            return
        }

        // 从广告池子中取出广告
        val xxlBean = XxlAdManager.instance.poll(adPositonType)
        // If the pool has nothing for this position, nothing is shown and the container is left as
        // it is.
        xxlBean?.run {
            when {
                this is XxlCsjBean -> { // 穿山甲
                    this.ttNativeExpressAd?.run {
                        // This throws if a pangle ad was polled but the position has no pangle
                        // config entry.
                        val advertisingDataConfig = getAdConfigItemByTypeName(adPositonType, CSJ)!!
                        val adInteractionListenerAdapter = ExpressAdInteractionListenerAdapter(this@run, advertisingDataConfig, container)
                        // The listener adapter is also a lifecycle observer, so it follows the
                        // owner's lifecycle. The listeners are attached before `render()`, so
                        // render results reach them.
                        lifecycleOwner.lifecycle.addObserver(adInteractionListenerAdapter)
                        setExpressInteractionListener(adInteractionListenerAdapter)
                        setDislikeCallback(activity, DislikeInteractionCallbackAdapter(container))
                        render()
                    }
                }
                this is XxlGdtBean -> { // 优量汇
                    this.adView?.run {
                        container.visibility = View.VISIBLE
                        // remove adView
                        (container.tag as? NativeExpressADView)?.run {
                            destroy()
                        }
                        container.run {
                            removeAllViews()
                            addView(this@run)
                            tag = this@run
                        }
                        (object : AdAutoRefreshLifecycleObserverTT() {
                            override fun onResume() {
                                super.onResume()
                            }

                            override fun onDestroy() {
                                super.onDestroy()
                                this@run.destroy()
                            }
                        }).run { lifecycleOwner.lifecycle.addObserver(this) }
                        render()
                    }
                }
                this is XxlKsBean -> { // kuaishou
                    this.ksFeedAd?.run {
                        val feedView = getFeedView(activity)
                        val advertisingDataConfig = getAdConfigItemByTypeName(adPositonType, KS)!!
                        val ksAdInteractionListenerAdapter = KsAdInteractionListenerAdapter(this@run, advertisingDataConfig, container, feedView)
                        lifecycleOwner.lifecycle.addObserver(ksAdInteractionListenerAdapter)
                        setAdInteractionListener(ksAdInteractionListenerAdapter)
                        // If `getFeedView` returns null, the container keeps its old content, but
                        // the listener and observer are still registered.
                        feedView?.run {
                            container.removeAllViews()
                            container.addView(this)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    fun loadXXLDirectly(adPositonType: AdPositonType, container: ViewGroup, activity: Activity?) {
        if (InitManager.isCloseAd) {
            return
        }
        XxlAdManager.instance.loadXXLDirectly(adPositonType, container, activity)
    }

    /**
     * 开屏广告
     * 关闭广告时直接回调 (0, false)
     */
    fun openSplash(adPositonType: AdPositonType, activity: Activity, container: ViewGroup, callback: (Int, Boolean) -> Unit = { _, _ -> }) {
        if (InitManager.isCloseAd) {
            // Ads closed: the callback gets (0, false) right away and no splash is requested.
            callback(0, false)
            return
        }
        SplashAdManager.instance.openSplash(adPositonType, activity, container, callback)
    }
}
