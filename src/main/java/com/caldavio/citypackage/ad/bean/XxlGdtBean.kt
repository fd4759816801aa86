package com.caldavio.citypackage.ad.bean

import com.qq.e.ads.nativ.NativeExpressADView

/**
 * 优量汇信息流广告
 */
class XxlGdtBean(val adView: NativeExpressADView?) : XxlBean()
