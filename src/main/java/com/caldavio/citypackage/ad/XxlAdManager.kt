/*
 * Keeps two in-memory queues of loaded feed ads, one for the common dialog position and one for
 * all other positions, and refills them from the ad position config. The class is a singleton
 * reached through instance. initXxlPool requests a load for each pool that is below XXL_COUNT.
 * poll takes one bean without waiting and then requests another load if the pool has dropped below
 * that count. Each load subscribes an observer to RxjavaUtil.count sized by the config's
 * advertising data list, and the Disposable is kept in a Ref so the observer can reach it.
 * loadXXLDirectly skips the pools and passes the container and activity straight to its own
 * observer.
 */
package com.caldavio.citypackage.ad

import android.app.Activity
import android.view.ViewGroup
import com.caldavio.citypackage.ad.bean.AdPositonType
import com.caldavio.citypackage.ad.bean.XxlBean
import com.caldavio.citypackage.utils.RxjavaUtil
import com.caldavio.common.utils.logD
import com.caldavio.common.utils.logeTest
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.jvm.internal.Ref
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * 用来管理信息流广告缓存的
 */
class XxlAdManager private constructor() {

    private val xxlCachePool by lazy {
        LinkedBlockingQueue<XxlBean>()
    }
    private val dialogCachePool by lazy {
        LinkedBlockingQueue<XxlBean>()
    }

    companion object {
        val instance = XxlAdManager()

        const val TAG = "XxlAdManager"
        /**
         * Refill threshold: a pool is reloaded only when it holds fewer than this many beans,
         * which at 1 means only when it is empty.
         */
        const val XXL_COUNT = 1
        /**
         * With zero seconds, poll never blocks and returns null at once on an empty pool.
         */
        const val POLL_TIME_OUT = 0L

        //弹窗宽（dp）：285
        const val DIALOG_WIDTH = 285

        //弹窗高（dp）：190
        const val DIALOG_HEIGHT = 190
    }

    /**
     * 去请求信息流广告
     */
    private fun cacheXXLad(adPositonType: AdPositonType) {

        // Returns without loading if no config exists for the position; a null advertisingDataList
        // likewise starts nothing.
        val adPositonConfigBean =
            AdManager.getAdPositonConfigBeanByType(
                adPositonType
            ) ?: return

        // 订阅结果放在引用里，回调里可以拿到并取消
        val disposable = Ref.ObjectRef<Disposable?>()

        adPositonConfigBean.advertisingDataList?.let {
            disposable.element = RxjavaUtil.count(it.size)
                ?.subscribe(CacheXxlAdObserver(it, this, disposable, adPositonType))
        }
    }

    fun initXxlPool() {
        logD("XxlAdManager initXxlPool", TAG)
        loadWhenNeed(xxlCachePool, AdPositonType.AD_XXL_SETTING)
        loadWhenNeed(dialogCachePool, AdPositonType.AD_DIALOG_COMMON)
    }

    /**
     * 如果广告池子数量不够了，就去获取一下
     */
    private fun loadWhenNeed(
        cachePool: LinkedBlockingQueue<XxlBean>,
        adPositonType: AdPositonType
    ) {
        if (cachePool.size < XXL_COUNT) {
            cacheXXLad(adPositonType)
        }
    }

    private fun getCachePool(adPositonType: AdPositonType): LinkedBlockingQueue<XxlBean> {
        // Only AD_DIALOG_COMMON uses the dialog pool; AD_DIALOG_COMMON_NATIVE and every other type
        // share the feed pool.
        return if (adPositonType == AdPositonType.AD_DIALOG_COMMON) {
            dialogCachePool
        } else {
            xxlCachePool
        }
    }


    /**
     * 不走缓存，直接加载
     */
    fun loadXXLDirectly(
        adPositonType: AdPositonType,
        container: ViewGroup,
        activity: Activity?
    ) {
        val adPositonConfigBean =
            AdManager.getAdPositonConfigBeanByType(
                adPositonType
            ) ?: return

        // Mutable index starting at 1, handed to the observer so it can read and change it between
        // callbacks.
        val globalIndex = Ref.IntRef()
        globalIndex.element = 1

        val disposable = Ref.ObjectRef<Disposable?>()
        adPositonConfigBean.advertisingDataList?.let {
            disposable.element = RxjavaUtil.count(it.size)
                ?.subscribe(
                    LoadXxlDirectlyObserver(
                        it,
                        disposable,
                        globalIndex,
                        container,
                        activity
                    )
                )

        }

    }


    /**
     * 广告加载成功后放进对应的池子
     */
    internal fun offer(adPositonType: AdPositonType, xxlBean: XxlBean) {
        getCachePool(adPositonType).offer(xxlBean)
    }

    /**
     * 取出一个广告--用来展示的
     */
    fun poll(adPositonType: AdPositonType): XxlBean? {

        try {
            val cachePool = getCachePool(adPositonType)

            logD(
                "poll before size1=${xxlCachePool.size}---size2=${dialogCachePool.size}--id=${adPositonType.adPostionId}",
                TAG
            )
            val xxlBean = cachePool.poll(
                POLL_TIME_OUT,
                TimeUnit.SECONDS
            )
            // The refill check runs after the take, so taking the last bean triggers a load, while
            // the bean returned is still the one taken before it.
            loadWhenNeed(cachePool, adPositonType)


            logD(
                "poll after size1=${xxlCachePool.size}---size2=${dialogCachePool.size}-- id=${adPositonType.adPostionId}",
                TAG
            )
            return xxlBean
        } catch (e: InterruptedException) {
            // Interruption is logged, and the method then falls through to return null.
            logeTest(e.message ?: "")
        }
        return null
    }


}
