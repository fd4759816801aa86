/*
 * Copies app ids and keys from BuildConfig into compile-time constants, so their values come from
 * the build configuration rather than from source.
 */
package com.caldavio.citypackage.constants

import com.caldavio.citypackage.BuildConfig

object BaseKeyAppIdConstants {
    const val AD_APP_ID_CSJ = BuildConfig.AD_APP_ID_CSJ
    const val AD_APP_ID_GDT = BuildConfig.AD_APP_ID_GDT
    const val AD_APP_ID_KS = BuildConfig.AD_APP_ID_KS
    const val WX_APP_ID = BuildConfig.WX_APP_ID
    const val KEY_UMENG = BuildConfig.KEY_UMENG
}
