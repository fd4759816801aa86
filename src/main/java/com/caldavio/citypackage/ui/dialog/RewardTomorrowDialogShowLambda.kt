/*
 * Sets up the close button and an auto-close timer for a reward dialog's binding. The close icon
 * dismisses the dialog through a throttled click, and a coroutine that runs only while the dialog
 * is resumed dismisses it by itself after three one-second waits.
 */
package com.caldavio.citypackage.ui.dialog

import androidx.lifecycle.lifecycleScope
import com.caldavio.citypackage.databinding.DialogRewardTomorrowBinding
import com.caldavio.citypackage.utils.throttleClickF
import com.caldavio.common.utils.logeTest
import kotlinx.coroutines.delay

class RewardTomorrowDialogShowLambda(private val dialog: RewardTomorrowDialog) : (DialogRewardTomorrowBinding) -> Unit {
    override fun invoke(it: DialogRewardTomorrowBinding) {
        //倒计时
        dialog.apply {
            it.ivDissmis.throttleClickF {
                dismissAllowingStateLoss()
            }
        }
        val rewardTomorrowTime = 3

        dialog.lifecycleScope.launchWhenResumed {
            for (time in 0 until rewardTomorrowTime) {
                logeTest("RewardTomorrowDialog it=${time}")
                delay(1000)
                // With rewardTomorrowTime = 3, this holds at time = 2, after the third wait, so
                // the dialog closes about three seconds after it first resumes.
                if (time == rewardTomorrowTime - 1) {
                    dialog.dismissAllowingStateLoss()
                }
            }
        }
    }
}
