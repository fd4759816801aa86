/*
 * Outcome sent with each uploaded ad event: SUCCESS or FAIL.
 */
package com.caldavio.citypackage.ad.bean

/**
 * 广告事件结果
 */
enum class AdEventState {
    SUCCESS,
    FAIL
}
