/*
 * Answer to a withdraw request: its withdrawStatus and a describe text.
 */
package com.caldavio.citypackage.model.bean

data class WithdrawResultBean(val withdrawStatus: Int, val describe: String)
