/*
 * Bundles click and reward flags with optional AdvertisingData.
 */
package com.caldavio.citypackage.ad

import com.caldavio.citypackage.model.bean.AdvertisingData

data class RewardCallbackBean(val isClick:Boolean,val isRewarded:Boolean,val advertisingData:AdvertisingData?)
