package com.caldavio.citypackage.model.net

import com.caldavio.wifi.tracking.TrackingUploadBean
import com.google.gson.Gson

/** Builds the json bodies of the upload requests. */
object RequestFactory {
    private val gson = Gson()

    fun trackingUpLoad(bean: TrackingUploadBean): String = gson.toJson(bean)

    fun adEventUpLoad(params: Map<String, Any?>): String = gson.toJson(params)
}
