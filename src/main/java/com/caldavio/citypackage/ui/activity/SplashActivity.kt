/*
 * Runs the startup steps one after another in lifecycleScope, so they stop if the activity is
 * destroyed. A successful app config with data is saved as json under InitManager.KEY_GLOBLE_BEAN
 * before InitManager.initGlobleBean is called. A successful ad config replaces
 * InitManager.adPositonConfigBeanList. AdManager.initPool runs after both requests finish, whether
 * or not they succeeded, and only then is the cold splash ad opened.
 */
package com.caldavio.citypackage.ui.activity

import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.caldavio.citypackage.InitManager
import com.caldavio.citypackage.ad.AdManager
import com.caldavio.citypackage.ad.bean.AdPositonType
import com.caldavio.citypackage.utils.KvUtil
import com.caldavio.citypackage.viewmodel.SplashViewModel
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Cold start: loads the app and ad config from the server, starts the ad pool, shows the cold
 * splash ad and then opens MainActivity.
 */
@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {
    private val splashViewModel by viewModels<SplashViewModel>()

    override fun initData() {
        lifecycleScope.launch {
            val appConfig = splashViewModel.getAppConfig()
            if (appConfig.isSuccess) {
                appConfig.data?.let {
                    KvUtil.encodeString(InitManager.KEY_GLOBLE_BEAN, Gson().toJson(it))
                    InitManager.initGlobleBean()
                }
            }
            val adConfig = splashViewModel.getAdConfig()
            if (adConfig.isSuccess) {
                InitManager.adPositonConfigBeanList = adConfig.data
            }
            AdManager.initPool()
            // Without a binding the splash ad and the move to MainActivity are both skipped.
            val container = binding?.flSplashContainer ?: return@launch
            AdManager.openSplash(AdPositonType.AD_SPLASH_COLD, this@SplashActivity, container) { _, _ ->
                if (!isFinishing) {
                    startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                    finish()
                }
            }
        }
    }
}
