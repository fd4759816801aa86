package com.caldavio.citypackage.ad.bean

/**
 * 信息流广告池里的一条广告，按平台分为 XxlCsjBean、XxlGdtBean、XxlKsBean
 */
abstract class XxlBean
