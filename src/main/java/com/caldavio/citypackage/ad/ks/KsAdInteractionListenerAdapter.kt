/*
 * Receives feed ad callbacks from the ad SDK and turns them into upload events through
 * AdEventUploadManager, while also observing a lifecycle so the ad view can be taken down. Show
 * and click each upload at most once per adapter, because this class only ever sets isShow and
 * isClick to true. A dislike or the owner's ON_DESTROY removes feedView from container, and
 * destroy also drops the ad reference.
 */
package com.caldavio.citypackage.ad.ks

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.kwad.sdk.api.KsFeedAd
import com.caldavio.citypackage.ad.bean.AdEventConstant
import com.caldavio.citypackage.ad.bean.AdEventState
import com.caldavio.citypackage.ad.upload.AdEventUploadManager
import com.caldavio.citypackage.model.bean.AdvertisingData
import com.caldavio.common.utils.logD

/**
 * 快手信息流广告事件：曝光和点击各上报一次，不感兴趣或页面销毁时移除广告 view
 */
class KsAdInteractionListenerAdapter(
    var ksFeedAd: KsFeedAd?,
    val advertisingData: AdvertisingData,
    val container: ViewGroup?,
    val feedView: View?
) : KsFeedAd.AdInteractionListener, LifecycleObserver {

    /**
     * Set on the first show, so repeated show callbacks for the same ad produce a single exposure
     * upload.
     */
    var isShow = false
    var isClick = false

    override fun onAdShow() {
        if (!isShow) {
            isShow = true
            logD("express_tag KsAdInteractionListenerAdapter onAdShow advertisingData=$advertisingData")
            AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.AdvStreamExposure, AdEventState.SUCCESS)
        }
    }

    override fun onAdClicked() {
        if (!isClick) {
            isClick = true
            logD("express_tag KsAdInteractionListenerAdapter onAdClicked advertisingData=$advertisingData")
            AdEventUploadManager.instance.uploadAdEvent(advertisingData, AdEventConstant.AdvStreamClick, AdEventState.SUCCESS)
        }
    }

    override fun onDislikeClicked() {
        logD("express_tag KsAdInteractionListenerAdapter onDislikeClicked advertisingData=$advertisingData")
        // Does nothing when container is null, and unlike onDestroy it keeps the ksFeedAd
        // reference.
        container?.removeView(feedView)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        logD("express_tag KsAdInteractionListenerAdapter onDestroy advertisingData=$advertisingData")
        container?.removeView(feedView)
        ksFeedAd = null
    }
}
