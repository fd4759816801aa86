package com.caldavio.citypackage.model.bean

/**
 * App settings from the server. hotIntervalTime is in milliseconds.
 */
data class AppConfigBean(val isCloseAd: Boolean, val hotIntervalTime: Long, val fallPackageGold: Int)
