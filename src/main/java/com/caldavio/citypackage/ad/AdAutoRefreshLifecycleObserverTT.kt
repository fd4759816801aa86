/*
 * Gives page-lifecycle hooks that only log under XxlAdManager.TAG. Subclasses override onResume
 * and onDestroy to act when a registered owner resumes or is destroyed.
 */
package com.caldavio.citypackage.ad

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.caldavio.common.utils.logD

/**
 * 随页面生命周期刷新、销毁广告，子类覆写 onResume、onDestroy
 */
open class AdAutoRefreshLifecycleObserverTT : LifecycleObserver {

    /**
     * These annotated callbacks fire only after an instance has been added as an observer to a
     * Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
        logD("AdAutoRefreshLifecycleObserverTT onResume", XxlAdManager.TAG)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        logD("AdAutoRefreshLifecycleObserverTT onDestroy", XxlAdManager.TAG)
    }
}
