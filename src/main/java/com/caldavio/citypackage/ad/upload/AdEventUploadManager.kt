/*
 * Builds an ad event report from the ad's type and slot id, the event name and state, optional
 * counts and message, and the session and device ids held in InitManager. It then sends the report
 * on the application coroutine scope, so each call returns before the send finishes. The single
 * shared instance is the entry point the ad adapters call.
 */
package com.caldavio.citypackage.ad.upload

import com.caldavio.citypackage.App
import com.caldavio.citypackage.InitManager
import com.caldavio.citypackage.ad.bean.AdEventState
import com.caldavio.citypackage.model.bean.AdvertisingData
import com.caldavio.citypackage.model.net.NetManager
import com.caldavio.citypackage.model.net.RequestFactory
import com.caldavio.common.utils.logeTest
import kotlinx.coroutines.launch

/**
 * 广告事件上报
 */
class AdEventUploadManager private constructor() {

    companion object {
        val instance = AdEventUploadManager()
    }

    /**
     * @param requestCount 请求的广告数
     * @param loadCount 拿到的广告数
     * @param message 失败原因
     */
    fun uploadAdEvent(
        advertisingData: AdvertisingData?,
        event: String,
        state: AdEventState,
        requestCount: String = "",
        loadCount: String = "",
        message: String = ""
    ) {
        // A null advertisingData sends empty strings for type and slot id, and counts and message
        // default to empty when omitted.
        val json = RequestFactory.adEventUpLoad(
            mapOf(
                "advertisingType" to (advertisingData?.advertisingType ?: ""),
                "adsenseId" to (advertisingData?.adsenseId ?: ""),
                "event" to event,
                "state" to state.name,
                "requestCount" to requestCount,
                "loadCount" to loadCount,
                "message" to message,
                "sessionId" to InitManager.sessionId,
                "oaid" to InitManager.oaid
            )
        )
        App.applicationScope.launch {
            // 上报失败只记日志，不影响广告流程
            try {
                // The returned result is closed at once; its contents are not read.
                NetManager.instance.uploadAdEvent(json).close()
            } catch (e: Exception) {
                logeTest("uploadAdEvent $event failed: ${e.message}")
            }
        }
    }
}
