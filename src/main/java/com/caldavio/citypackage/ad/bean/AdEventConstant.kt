/*
 * String event names passed to AdEventUploadManager.uploadAdEvent. Each constant's value equals
 * its own name.
 */
package com.caldavio.citypackage.ad.bean

/**
 * 上报的广告事件名：Adv* 为信息流、横幅、开屏、全屏，Vedio* 为激励视频
 */
object AdEventConstant {
    const val AdvStreamRequest = "AdvStreamRequest"
    const val AdvStreamExposure = "AdvStreamExposure"
    const val AdvStreamClick = "AdvStreamClick"
    const val AdvLoading = "AdvLoading"

    /**
     * Reward-video events, uploaded by the CSJ and GDT reward adapters.
     */
    const val VedioRequest = "VedioRequest"
    const val VedioExposure = "VedioExposure"
    const val VedioClick = "VedioClick"
    const val VedioComplete = "VedioComplete"
    const val VedioClose = "VedioClose"
    const val VedioLoading = "VedioLoading"
}
