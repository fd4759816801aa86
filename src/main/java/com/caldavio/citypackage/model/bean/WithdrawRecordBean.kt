package com.caldavio.citypackage.model.bean

/**
 * A recorded withdrawal; amount is in yuan.
 */
data class WithdrawRecordBean(
    val name: String,
    val amount: String,
    val withdrawStatus: Int,
    val createTime: String
)
