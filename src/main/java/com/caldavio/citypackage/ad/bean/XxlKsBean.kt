package com.caldavio.citypackage.ad.bean

import com.kwad.sdk.api.KsFeedAd

/**
 * 快手信息流广告
 */
class XxlKsBean(val ksFeedAd: KsFeedAd?) : XxlBean()
