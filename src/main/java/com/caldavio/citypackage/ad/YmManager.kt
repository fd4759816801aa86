/*
 * Both functions have empty bodies, so calling them has no effect.
 */
package com.caldavio.citypackage.ad

import android.content.Context

object YmManager {
    fun openReader(){
    }

    fun initNovel(context: Context) {
    }
}
