package com.caldavio.citypackage.model.bean

/**
 * A withdrawal option; amount is in yuan. showStatus 1 when it can be taken now.
 */
data class WithdrawElementData(
    val id: Int,
    val name: String,
    val amount: String,
    val canRepeater: Int,
    val showStatus: Int,
    val mustConditionValue: Int,
    val currentConditionValue: Int
)
