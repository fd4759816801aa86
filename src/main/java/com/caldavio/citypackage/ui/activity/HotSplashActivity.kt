package com.caldavio.citypackage.ui.activity

import com.caldavio.citypackage.ad.AdManager
import com.caldavio.citypackage.ad.bean.AdPositonType
import com.caldavio.citypackage.base.BaseActivity
import com.caldavio.citypackage.databinding.ActivitySplashBinding

/**
 * Return from background: shows the hot splash ad, then closes onto the page left before.
 */
class HotSplashActivity : BaseActivity<ActivitySplashBinding>() {
    override fun initData() {
        val container = binding?.flSplashContainer ?: return
        AdManager.openSplash(AdPositonType.AD_SPLASH_HOT, this, container) { _, _ ->
            finish()
        }
    }
}
