package com.caldavio.citypackage.model.bean

/**
 * giveAmount is in 1/10000 yuan, already added to the balance.
 */
data class RedpackageBean(val giveAmount: Long)
