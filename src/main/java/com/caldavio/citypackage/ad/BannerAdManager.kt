/*
 * Loads a banner ad into a container by trying each filtered platform entry of the position in
 * turn. Each value emitted by `RxjavaUtil.count(size)` is used as an index into the entry list. A
 * pangle entry requests one express banner, and a GDT entry builds a `UnifiedBannerView` and puts
 * it in the container. A successful load disposes the subscription, so no later entries are tried.
 * A GDT failure destroys that view, and the next emitted index can then try another entry.
 */
package com.caldavio.citypackage.ad

import android.app.Activity
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ScreenUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.qq.e.ads.banner2.UnifiedBannerView
import com.caldavio.citypackage.App
import com.caldavio.citypackage.ad.bean.AdPositonType
import com.caldavio.citypackage.ad.config.TTAdManagerHolder
import com.caldavio.citypackage.ad.csj.DislikeInteractionCallbackAdapter
import com.caldavio.citypackage.ad.csj.ExpressAdInteractionListenerAdapter
import com.caldavio.citypackage.ad.csj.NativeExpressAdListenerAdapter
import com.caldavio.citypackage.ad.gdt.GdtUnifiedBannerADListenerAdapter
import com.caldavio.citypackage.utils.RxjavaUtil
import io.reactivex.rxjava3.disposables.Disposable

class BannerAdManager private constructor() {

    companion object {
        const val TAG = "BannerAdManager"
        /**
         * Eager singleton, created when the companion object is first used.
         */
        val instance: BannerAdManager = BannerAdManager()
    }

    /**
     * Full screen width with a 6.4:1 ratio. For example, width 1080 gives round(168.75) = 169 px
     * high.
     */
    private fun getUnifiedBannerLayoutParams(): RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(ScreenUtils.getAppScreenWidth(), Math.round(ScreenUtils.getAppScreenWidth() / 6.4f))

    fun loadBannerAd(adPositonType: AdPositonType, activity: Activity?, container: ViewGroup) {
        // The filtered config is used, so only pangle, GDT and kuaishou entries are left. A
        // position with no config returns without loading.
        val adPositonConfigBeanByType = AdManager.getAdPositonConfigBeanByType(adPositonType) ?: return
        // This is declared before `subscribe` so the load callbacks can reach it. It is assigned
        // only when `subscribe` returns.
        var disposable: Disposable? = null
        adPositonConfigBeanByType.advertisingDataList?.run {
            disposable = RxjavaUtil.count(this.size)?.subscribe {
                val advertisingData = this[it]
                // Only pangle and GDT have branches here. Entries of other types are skipped for
                // their index.
                when (advertisingData.advertisingType) {
                    AdManager.CSJ -> {
                        // 穿山甲
                        TTAdManagerHolder.get().createAdNative(App.instance).loadBannerExpressAd(
                            AdSlot.Builder()
                                .setCodeId(advertisingData.adsenseId)
                                .setAdCount(1)
                                .setExpressViewAcceptedSize(360F, 50F)
                                .build(),
                            NativeExpressAdListenerAdapter(1, advertisingData, creator = { templates ->
                                disposable?.run {
                                    // A pangle ad has loaded, so the subscription is stopped and
                                    // no later entries are tried.
                                    if (!isDisposed()) {
                                        dispose()
                                    }
                                }
                                templates[0].apply {
                                    // The carousel interval is set in milliseconds, so 3000 is 3
                                    // seconds.
                                    setSlideIntervalTime(3000)
                                    val expressAdInteractionListenerAdapter = ExpressAdInteractionListenerAdapter(this@apply, advertisingData, container)
                                    // The lifecycle observer is added only when the activity is a
                                    // `LifecycleOwner`. Otherwise the adapter gets no lifecycle
                                    // events.
                                    if (activity is LifecycleOwner) {
                                        activity.lifecycle.addObserver(expressAdInteractionListenerAdapter)
                                    }
                                    setExpressInteractionListener(expressAdInteractionListenerAdapter)
                                    setDislikeCallback(activity, DislikeInteractionCallbackAdapter(container))
                                    render()
                                }
                            })
                        )
                    }

                    AdManager.GDT -> {
                        // 广点通
                        var adView: UnifiedBannerView? = null
                        // The adapter reports `failed`. On failure this view is destroyed and the
                        // subscription keeps going to the next entry. On success the subscription
                        // is disposed.
                        adView = UnifiedBannerView(activity, advertisingData.adsenseId, GdtUnifiedBannerADListenerAdapter(1, advertisingData, container) { failed ->
                            if (failed) {
                                // 广告销毁
                                adView?.destroy()
                            } else {
                                // 正常，关闭定时器
                                disposable?.run {
                                    if (!isDisposed()) {
                                        dispose()
                                    }
                                }
                            }
                        }.apply {
                            if (activity is LifecycleOwner) {
                                activity.lifecycle.addObserver(this)
                            }
                        })
                        // The container is cleared before each GDT attempt, so only the newest
                        // banner view stays in it.
                        container.run {
                            removeAllViews()
                            addView(adView, getUnifiedBannerLayoutParams())
                        }
                        adView?.loadAD()
                    }
                }
            }
        }
    }

}
