package com.caldavio.citypackage.model.bean

/**
 * One ad platform entry of an ad position: platform name (pangle, guangdiantong, kuaishou) and
 * its ad unit id.
 */
data class AdvertisingData(val advertisingType: String, val adsenseId: String?)
