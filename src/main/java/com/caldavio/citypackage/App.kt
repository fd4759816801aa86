/*
 * Sets up the application process when it is created and watches every activity's lifecycle so it
 * can show a hot splash screen when the user returns from the background. onCreate starts
 * third-party SDKs, key-value storage and the stored channel, then registers a lifecycle callback.
 * That callback shares two fields with the class: isRunInForeground, refreshed from AppUtils on
 * each stop and resume, and lastHotRebootTimeMill, reset at startup, when SplashActivity is
 * created and whenever a hot splash is launched. The companion object holds process-wide values
 * that other code reads through App.
 */
package com.caldavio.citypackage

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ProcessUtils
import com.meituan.android.walle.WalleChannelReader
import com.qq.e.comm.managers.GDTADManager
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import com.caldavio.citypackage.ad.AppInstallManager
import com.caldavio.citypackage.ad.config.KsAdSdkHolder
import com.caldavio.citypackage.ad.config.TTAdManagerHolder
import com.caldavio.citypackage.base.BaseApplication
import com.caldavio.citypackage.constants.BaseKeyAppIdConstants
import com.caldavio.citypackage.ui.activity.HotSplashActivity
import com.caldavio.citypackage.ui.activity.SplashActivity
import com.caldavio.citypackage.utils.KvUtil
import com.caldavio.citypackage.utils.WxUtil
import com.caldavio.common.utils.logD
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class App : BaseApplication() {
    /**
     * Millisecond timestamp of the last cold or hot splash; onActivityResumed measures the gap
     * from it to decide whether a new hot splash is due.
     */
    private var lastHotRebootTimeMill: Long = 0
    /**
     * Set true during construction so the first resume after a cold start never counts as a return
     * from the background.
     */
    private var isRunInForeground = false

    /**
     * Runs while the Application object is constructed, before onCreate, so the default creators
     * are registered before any refresh layout is built.
     */
    init {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> CustomClassicsHeader(context) }

        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }

        isRunInForeground = true
    }

    override fun onCreate() {
        super.onCreate()

        // Taken before any initialization so the closing initduration log covers the whole of
        // onCreate.
        appStartTimeMill = System.currentTimeMillis()
        logD(
            "app currentProcessName=${ProcessUtils.getCurrentProcessName()}--packageName=${packageName} oncreate time mill=${System.currentTimeMillis()}",
            APP_TAG
        )
        // Reading the lateinit instance before this assignment throws, so nothing that uses
        // App.instance may run earlier in onCreate.
        instance = this

        // Runs on a new background thread, so onCreate does not wait for it and it may finish
        // after onCreate returns.
        thread {
            GDTADManager.getInstance().initWith(this@App, BaseKeyAppIdConstants.AD_APP_ID_GDT)
        }

        MMKV.initialize(this)

        // The channel is read from the APK only when none is stored yet. For example, if nothing
        // is stored and the APK has no channel, the result is an empty string, which falls back to
        // DEFAULT_CHANNEL "redpackagetest"; that value is saved, and later launches reuse it
        // without reading the APK.
        channelName = KvUtil.decodeString("key_channel_name")
        if (TextUtils.isEmpty(channelName)) {
            // The elvis turns a null result into an empty string, so the isEmpty check below
            // covers both cases.
            channelName = WalleChannelReader.getChannel(applicationContext) ?: "";
            if (TextUtils.isEmpty(channelName)) {
                channelName = DEFAULT_CHANNEL
            }
            KvUtil.encodeString("key_channel_name", channelName);
        }
        InitManager.oaid = KvUtil.decodeString("key_oaid", "")
        InitManager.initGlobleBean()
        InitManager.initSessionId()


        InitManager.initYouMeng()

        WxUtil.regToWx(this)

        registerActivityLifecycleCallback()

        //Rxjava errors that would otherwise crash the app are swallowed here
        RxJavaPlugins.setErrorHandler {
        }

        InitManager.initExceptionHandler()

        TTAdManagerHolder.init(this);
        KsAdSdkHolder.initKsSdk(this)
        AppInstallManager.instance.start(this)

        lastHotRebootTimeMill = System.currentTimeMillis()

        lastOnStopTimeMill = System.currentTimeMillis()
        logD("initduration=${System.currentTimeMillis() - appStartTimeMill}", APP_TAG)

    }

    private fun registerActivityLifecycleCallback() {

        registerActivityLifecycleCallbacks(
            object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                    logD("onActivityCreated:" + activity.javaClass?.getSimpleName(), TAG)
                    // Creating SplashActivity restarts the interval, so a hot splash is measured
                    // from the most recent splash rather than from process start.
                    if (activity is SplashActivity) {
                        lastHotRebootTimeMill = System.currentTimeMillis()
                    }
                }

                override fun onActivityDestroyed(activity: Activity) {
                    logD("onActivityDestroyed:" + activity.javaClass?.getSimpleName(), TAG)
                }

                override fun onActivityPaused(activity: Activity) {
                    logD("onActivityPaused:" + activity.javaClass?.getSimpleName(), TAG)

                }

                override fun onActivityResumed(activity: Activity) {
                    logD("onActivityResumed:" + activity.javaClass?.getSimpleName(), TAG)
                    val currenttimemill = System.currentTimeMillis()
                    val duration: Long = currenttimemill - lastHotRebootTimeMill

                    logD(
                        "isRunInForeground=${isRunInForeground}--duration=${duration}--hotIntervalTime=${InitManager.hotIntervalTime}",
                        APP_TAG
                    )

                    // A hot splash needs both a prior trip to background and more than
                    // hotIntervalTime since the last splash, measured in milliseconds. For
                    // example, with a 30000 interval and the last splash at 0, a resume at 45000
                    // shows it, but a resume at 20000 does not.
                    if (!isRunInForeground && duration > InitManager.hotIntervalTime) {
                        // Updated before HotSplashActivity starts, so that activity's own resume
                        // sees a duration near zero and does not open a second hot splash.
                        lastHotRebootTimeMill = currenttimemill
                        isRunInForeground = AppUtils.isAppForeground()
                        activity.startActivity(
                            Intent(
                                activity,
                                HotSplashActivity::class.java
                            )
                        )
                    } else {
                        // A resume without a hot splash is in the foreground too, so a screen
                        // opened later in the app does not show one.
                        isRunInForeground = AppUtils.isAppForeground()
                    }
                }

                override fun onActivitySaveInstanceState(
                    activity: Activity,
                    bundle: Bundle
                ) {
                    logD("onActivitySaveInstanceState:" + activity.javaClass?.getSimpleName(), TAG)

                }

                override fun onActivityStarted(activity: Activity) {
                    logD("onActivityStarted:" + activity.javaClass?.getSimpleName(), TAG)

                }

                override fun onActivityStopped(activity: Activity) {
                    logD("onActivityStopped:" + activity.javaClass?.getSimpleName(), TAG)

                    // When AppUtils reports after a stop that the app is no longer in the
                    // foreground, the flag becomes false, and the next resume can qualify for a
                    // hot splash.
                    isRunInForeground = AppUtils.isAppForeground()
                }
            }
        )
    }

    companion object {
        /**
         * Assigned in onCreate.
         */
        lateinit var instance: App

        var appStartTimeMill: Long = 0

        var lastOnStopTimeMill: Long = 0

        const val APP_TAG = "app_tag"
        const val TAG = "ActivityLifecycle"

        val DEFAULT_CHANNEL = "redpackagetest"
        /**
         * Starts at DEFAULT_CHANNEL and is replaced in onCreate by the stored channel or the one
         * read from the APK.
         */
        var channelName = DEFAULT_CHANNEL

        /**
         * SupervisorJob keeps one failed child coroutine from cancelling the others. Coroutines
         * launched here start on the main thread and last as long as the process, because nothing
         * in this class cancels the scope.
         */
        val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }
}
