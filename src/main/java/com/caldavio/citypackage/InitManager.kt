package com.caldavio.citypackage

import android.util.Log
import com.caldavio.citypackage.constants.BaseKeyAppIdConstants
import com.caldavio.citypackage.model.bean.AdPositonConfigBean
import com.caldavio.citypackage.model.bean.AppConfigBean
import com.caldavio.citypackage.utils.GsonUtil
import com.caldavio.citypackage.utils.KvUtil
import com.caldavio.common.utils.logeTest
import com.umeng.commonsdk.UMConfigure
import java.util.UUID

/**
 * Start-up setup and the settings the server hands out at start (app config and ad positions).
 */
object InitManager {
    const val KEY_GLOBLE_BEAN = "key_globle_bean"

    var oaid: String = ""
    var sessionId: String = ""
    var adPositonConfigBeanList: MutableList<AdPositonConfigBean>? = null
    var isCloseAd = false
    var hotIntervalTime = 30000L
    var fallPackageGold = 0

    /**
     * Applies the app config last stored from the server, so its values hold before this start's
     * config arrives.
     */
    fun initGlobleBean() {
        val json = KvUtil.decodeString(KEY_GLOBLE_BEAN)
        if (json.isEmpty()) return
        val bean = GsonUtil.parseJsonToBean(json, AppConfigBean::class.java)
        isCloseAd = bean.isCloseAd
        hotIntervalTime = bean.hotIntervalTime
        fallPackageGold = bean.fallPackageGold
    }

    fun initSessionId() {
        sessionId = UUID.randomUUID().toString()
    }

    fun initYouMeng() {
        UMConfigure.init(App.instance, BaseKeyAppIdConstants.KEY_UMENG, App.channelName, UMConfigure.DEVICE_TYPE_PHONE, "")
    }

    /**
     * Logs an uncaught exception, then hands it on to the handler that was set before.
     */
    fun initExceptionHandler() {
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            logeTest("uncaught exception in ${thread.name}: ${Log.getStackTraceString(e)}")
            defaultHandler?.uncaughtException(thread, e)
        }
    }
}
