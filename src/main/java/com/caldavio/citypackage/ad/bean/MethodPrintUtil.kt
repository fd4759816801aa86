package com.caldavio.citypackage.ad.bean

import com.caldavio.citypackage.model.bean.AdvertisingData

/**
 * Stateless object. printAdLog's body is empty, so adding or removing calls has no effect on ad
 * behaviour.
 */
object MethodPrintUtil {

    /**
     * 广告日志打印入口，目前不输出任何信息
     * @param obj Any
     * @param adPositonType AdPositonType  广告位置参数
     * @param advertisingData AdvertisingData
     */
    fun printAdLog(obj:Any,adPositonType: AdPositonType?, advertisingData: AdvertisingData?,paramObj:Any?=null){
    }
}
