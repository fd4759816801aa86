package com.caldavio.citypackage.ad.bean

import com.caldavio.citypackage.model.bean.AdvertisingData

/**
 * Load result handed to onLoadSuccess. advertisingData ties the result to the request it
 * belongs to.
 */
data class LoadStatusBean(
    var isLoadSuccess: Boolean,
    val advertisingData: AdvertisingData?,
)
