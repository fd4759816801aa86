package com.caldavio.citypackage.ad.bean

import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/**
 * 穿山甲信息流广告
 */
class XxlCsjBean(val ttNativeExpressAd: TTNativeExpressAd?) : XxlBean()
