/*
 * Turns the ad SDK's native-ad load result into a load-status callback and an uploaded request
 * event, then renders the first returned ad into the given container. On a non-empty result it
 * reports success, attaches a TTNativeExpressAdListenerAdapter to that first ad and calls
 * render(). The view is placed in the container only after that listener reports render success. A
 * load failure and an empty or null list both report false to the same callback.
 */
package com.caldavio.citypackage.ad.csjjh

import android.app.Activity
import android.view.ViewGroup
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.nativeAd.TTNativeAd
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback
import com.caldavio.citypackage.ad.bean.AdEventConstant
import com.caldavio.citypackage.ad.bean.AdEventState
import com.caldavio.citypackage.ad.bean.AdPositonType
import com.caldavio.citypackage.ad.bean.LoadStatusBean
import com.caldavio.citypackage.ad.upload.AdEventUploadManager
import com.caldavio.citypackage.model.bean.AdvertisingData
import com.caldavio.common.utils.logD

class TTNativeAdLoadCallbackAdapter(
    val activity: Activity?,
    val container: ViewGroup?,
    val adPositonType: AdPositonType,
    val advertisingData: AdvertisingData,
    val onLoadSuccess: (LoadStatusBean) -> Unit = {}
) : TTNativeAdLoadCallback {


    // onLoadSuccess is called for both outcomes, with true or false in the LoadStatusBean. It
    // defaults to a no-op, so callers may omit it.
    override fun onAdLoaded(ad: MutableList<TTNativeAd>?) {
        logD("TTNativeAdLoadCallbackAdapterexpress_tag onAdLoaded  advertisingData" + advertisingData)
        // A null or empty list counts as a failed load: false is reported, but unlike
        // onAdLoadedFial no request event is uploaded.
        if (ad == null || ad.size == 0) {
            //加载失败
            onLoadSuccess(LoadStatusBean(false, advertisingData))
            return
        }

        //广告平台，存在可用广告，广告请求成功
        AdEventUploadManager.instance.uploadAdEvent(
            advertisingData,
            AdEventConstant.AdvStreamRequest,
            AdEventState.SUCCESS,
            1.toString(),
            ad.size.toString()
        )
        // Success is reported here, before rendering starts, so a later render failure does not
        // change what the caller was told.
        onLoadSuccess(LoadStatusBean(true, advertisingData))

        //渲染成功后把广告view放进容器
        ad?.get(0)?.let {
            // Only index 0 is used. If three ads come back, the event above carries "3" but the
            // other two are never rendered.
            it.setTTNativeAdListener(
                TTNativeExpressAdListenerAdapter(
                    adPositonType,
                    advertisingData,
                    activity,
                    container ,
                    onRenderSuccess = {
                        container?.removeAllViews()
                        val adParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        container?.addView(it.expressView, adParams)
                    }
                )
            )
            // render() starts rendering. On success the listener clears the container, then adds
            // the express view at full width with wrapped height, so a reused container shows only
            // this ad.
            it.render()
        }
    }




    override fun onAdLoadedFial(adError: AdError?) {
        logD("TTNativeAdLoadCallbackAdapterexpress_tag onAdLoadedFial adError=$adError advertisingData=$advertisingData")
        // The caller is told before the FAIL event is uploaded, and the event sends "0" as the
        // returned-ad count along with the error text.
        onLoadSuccess(LoadStatusBean(false, advertisingData))
        AdEventUploadManager.instance.uploadAdEvent(
            advertisingData,
            AdEventConstant.AdvStreamRequest,
            AdEventState.FAIL,
            1.toString(),
            0.toString(),
            "adError=$adError"
        )
    }


}
