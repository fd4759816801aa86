/*
 * Loads a feed ad and shows it straight away in a given container, bypassing the pool. For each
 * list position it receives, it requests from the platform that entry names. On the first success,
 * stop() disposes the shared Disposable, and the ad is wired to a listener that puts its view in
 * the container. globalIndex only counts requests for the log.
 */
package com.caldavio.citypackage.ad

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.qq.e.ads.nativ.NativeExpressAD
import com.caldavio.citypackage.App
import com.caldavio.citypackage.ad.config.TTAdManagerHolder
import com.caldavio.citypackage.ad.csj.DislikeInteractionCallbackAdapter
import com.caldavio.citypackage.ad.csj.ExpressAdInteractionListenerAdapter
import com.caldavio.citypackage.ad.csj.NativeExpressAdListenerAdapter
import com.caldavio.citypackage.ad.gdt.GdtNativeExpressADListenerAdapter
import com.caldavio.citypackage.ad.ks.KsAdInteractionListenerAdapter
import com.caldavio.citypackage.model.bean.AdvertisingData
import com.caldavio.common.utils.logD
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import kotlin.jvm.internal.Ref

/**
 * 不走缓存的信息流：按顺序轮询平台，第一个加载成功的广告直接放进容器，并停止轮询
 */
class LoadXxlDirectlyObserver(
    val list: MutableList<AdvertisingData>,
    val disposable: Ref.ObjectRef<Disposable?>,
    val globalIndex: Ref.IntRef,
    val container: ViewGroup,
    val activity: Activity?
) : Consumer<Int> {

    override fun accept(pos: Int) {
        val bean = list[pos]
        // The post-increment logs the count before this request and then advances the shared
        // counter: 0 on the first call, 1 on the next.
        logD("LoadXxlDirectlyObserver 第${globalIndex.element++}次请求 type=${bean.advertisingType}", XxlAdManager.TAG)
        when (bean.advertisingType) {
            AdManager.CSJ -> TTAdManagerHolder.get().createAdNative(App.instance).loadNativeExpressAd(xxlAdSlot(bean),
                NativeExpressAdListenerAdapter(XxlAdManager.XXL_COUNT, bean) { ads ->
                    stop()
                    // Only the first CSJ ad is used. The listeners are set before render() so the
                    // render result reaches the adapter that fills the container.
                    ads[0].run {
                        val listener = ExpressAdInteractionListenerAdapter(this, bean, container)
                        // The listener is registered only when activity is a LifecycleOwner, so
                        // its ON_DESTROY cleanup runs only in that case.
                        if (activity is LifecycleOwner) activity.lifecycle.addObserver(listener)
                        setExpressInteractionListener(listener)
                        // Choosing dislike empties the container.
                        setDislikeCallback(activity, DislikeInteractionCallbackAdapter(container))
                        render()
                    }
                })
            // GDT needs a Context: the activity when one is given, otherwise the application
            // instance.
            AdManager.GDT -> NativeExpressAD(activity ?: App.instance, xxlAdSize(), bean.adsenseId,
                GdtNativeExpressADListenerAdapter(XxlAdManager.XXL_COUNT, bean, container) { views ->
                    stop()
                    // The adapter was given the container, so a render success adds this view to
                    // it.
                    views[0].render()
                }).loadAD(XxlAdManager.XXL_COUNT)
            AdManager.KS -> loadKsFeedAd(bean) { ad ->
                stop()
                // feedView may be null. In that case nothing is added and the container keeps its
                // current children.
                val feedView = ad.getFeedView(activity)
                val listener = KsAdInteractionListenerAdapter(ad, bean, container, feedView)
                if (activity is LifecycleOwner) activity.lifecycle.addObserver(listener)
                ad.setAdInteractionListener(listener)
                feedView?.run {
                    container.removeAllViews()
                    container.addView(this)
                }
            }
        }
    }

    /**
     * Shared with the polling subscriber through the Ref. Disposing stops further positions from
     * being requested.
     */
    private fun stop() {
        disposable.element?.run { if (!isDisposed) dispose() }
    }
}
