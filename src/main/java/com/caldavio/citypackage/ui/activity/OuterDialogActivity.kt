/*
 * Shows a dialog-style native ad and closes the screen either when the ad's close callback fires
 * or after a ten-second timer, whichever comes first. Both run inside lifecycleScope, so both are
 * cancelled once the activity is destroyed.
 */
package com.caldavio.citypackage.ui.activity

import androidx.lifecycle.lifecycleScope
import com.caldavio.citypackage.ad.AdManager
import com.caldavio.citypackage.ad.bean.AdPositonType
import com.caldavio.citypackage.base.BaseActivity
import com.caldavio.citypackage.databinding.ActivityOuterDialogBinding
import com.caldavio.common.utils.logTest
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OuterDialogActivity : BaseActivity<ActivityOuterDialogBinding>() {
    override fun initData() {
        logTest("dialog_tag---loaddialog")

        lifecycleScope.launch {
            // Fallback: close the screen if the ad hasn't closed it after 10 seconds
            async {
                // The timer starts before the ad request, so the ten seconds also cover loading
                // time.
                delay(10000)
                logTest("dialog_tag timeout finish")
                finish()
            }

            // This call is not held up by the timer because async starts its block as a separate
            // child coroutine.
            AdManager.loadDialogAdDirectlyRaw(
                AdPositonType.AD_DIALOG_COMMON_NATIVE,
                null,
                this@OuterDialogActivity
            ) {
                logTest("dialog_tag close finish")
                finish()
            }

        }
    }
}
