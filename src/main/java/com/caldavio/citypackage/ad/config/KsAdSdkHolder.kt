/*
 * Initializes the KS ad SDK through initKsSdk, using the KS app id from BaseKeyAppIdConstants.
 */
package com.caldavio.citypackage.ad.config

import android.content.Context
import com.kwad.sdk.api.KsAdSDK
import com.caldavio.citypackage.constants.BaseKeyAppIdConstants

/**
 * 快手 SDK 初始化
 */
object KsAdSdkHolder {

    fun initKsSdk(context: Context) {
        KsAdSDK.init(context, BaseKeyAppIdConstants.AD_APP_ID_KS)
    }
}
