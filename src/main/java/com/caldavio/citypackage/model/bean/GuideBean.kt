/*
 * Lists the guide states, each carrying a numeric show code of 1 or 2.
 */
package com.caldavio.citypackage.model.bean

enum class GuideBean(val show: Int) {
    NIU_GUIDE(1),
    CLOSE_GUIDE(2)
}
