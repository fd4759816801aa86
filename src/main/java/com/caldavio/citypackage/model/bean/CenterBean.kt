package com.caldavio.citypackage.model.bean

/**
 * userAmount is in 1/10000 yuan.
 */
data class CenterBean(
    val userAmount: Long,
    val activeDay: Int,
    val withdrawElementDataList: List<WithdrawElementData>
)
