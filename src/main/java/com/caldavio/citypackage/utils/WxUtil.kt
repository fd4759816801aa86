/*
 * Registers the app with the WeChat SDK under the configured app id, creating a new API object on
 * each call.
 */
package com.caldavio.citypackage.utils

import android.content.Context
import com.caldavio.citypackage.constants.BaseKeyAppIdConstants
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WxUtil {
    fun regToWx(context: Context) {
        WXAPIFactory.createWXAPI(context, BaseKeyAppIdConstants.WX_APP_ID, true)
            .registerApp(BaseKeyAppIdConstants.WX_APP_ID)
    }
}
