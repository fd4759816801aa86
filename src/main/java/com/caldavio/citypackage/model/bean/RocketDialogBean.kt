/*
 * Carries a gold count and double status for a dialog; id defaults to -1 when omitted.
 */
package com.caldavio.citypackage.model.bean

data class RocketDialogBean(
        val goldCount: Int,
        val doubleStatus: Int,
        val id: Int = -1
)
