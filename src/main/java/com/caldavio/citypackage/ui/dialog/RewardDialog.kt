/*
 * Dialog that shows the amount formatted with the reward_amount string and closes from its close
 * button.
 */
package com.caldavio.citypackage.ui.dialog

import androidx.fragment.app.FragmentManager
import com.caldavio.citypackage.R
import com.caldavio.citypackage.base.BaseDialogFragment
import com.caldavio.citypackage.databinding.DialogRewardBinding

class RewardDialog : BaseDialogFragment<DialogRewardBinding>() {

    fun show(fragmentManager: FragmentManager, amount: String, onClose: () -> Unit) {
        // onClose is handed to setDissmisListener before showDialog runs, so it is in place first.
        setDissmisListener(onClose)
        showDialog(fragmentManager, outCancel = false, fullWidth = false) {
            binding?.run {
                tvAmount.text = getString(R.string.reward_amount, amount)
                tvClose.setOnClickListener { dismiss() }
            }
        }
    }
}
