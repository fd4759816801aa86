/*
 * Sends one tracking event per call without blocking the caller: upload builds a record from a
 * TrackingEnum and returns at once, while a coroutine on App.applicationScope serializes and posts
 * it. Any exception is only logged, so callers never learn of failures and nothing is retried.
 */
package com.caldavio.wifi.tracking

import com.caldavio.citypackage.App
import com.caldavio.citypackage.model.net.NetManager
import com.caldavio.citypackage.model.net.RequestFactory
import com.caldavio.common.utils.logTest
import com.caldavio.common.utils.logeTest
import java.util.UUID
import kotlinx.coroutines.launch

object TrackingManager {
    const val TAG = "TrackingUploadManager"

    /**
     * 数据埋点 链路
     * @param trackingEnum 详细参考id和cname
     */
    fun upload(trackingEnum: TrackingEnum, extendData: String = "") {
        // A fresh UUID per call keeps repeated events distinct; the timestamp is epoch
        // milliseconds as text.
        val trackingUploadBean = TrackingUploadBean(
            UUID.randomUUID().toString(),
            trackingEnum.id.toString(),
            trackingEnum.name,
            trackingEnum.cname,
            System.currentTimeMillis().toString(),
            extendData
        )
        App.applicationScope.launch {
            try {
                val json = RequestFactory.trackingUpLoad(trackingUploadBean)
                logTest("trackingUpload trackingUploadBean=$trackingUploadBean---json=$json")
                val result = NetManager.instance.upload(json)
                logTest("trackingUpload result=${result.string()}")
            } catch (e: Exception) {
                logeTest("trackingUpload e=${e.message}")
            }
        }
    }
}
