/*
 * Handles a CSJ dislike choice. It empties the container when one was given, then runs
 * closeCallback, which does nothing by default.
 */
package com.caldavio.citypackage.ad.csj

import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.caldavio.common.utils.logD

/**
 * 用户选择不感兴趣（关闭）后，移除容器里的广告并回调 closeCallback
 */
class DislikeInteractionCallbackAdapter(val container: ViewGroup?, val closeCallback: () -> Unit = {}) : TTNativeExpressAd.DislikeInteractionCallback {

    // position, value and enforce are only logged.
    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        logD("express_tag DislikeInteractionCallbackAdapter onSelected position=$position value=$value")
        container?.removeAllViews()
        closeCallback()
    }
}
