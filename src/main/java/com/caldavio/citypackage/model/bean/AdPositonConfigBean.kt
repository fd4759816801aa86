/*
 * Server data for one ad position: its advertisingDataList, appAdsenseId and poolType.
 */
package com.caldavio.citypackage.model.bean

data class AdPositonConfigBean(
    val advertisingDataList: MutableList<AdvertisingData>,
    val appAdsenseId: Int,
    val poolType: Int
)
