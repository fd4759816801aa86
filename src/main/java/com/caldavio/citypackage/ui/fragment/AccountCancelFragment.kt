/*
 * Shows the account cancellation screen with a shared header, and lets the user copy the displayed
 * email address to the clipboard with a confirmation toast.
 */
package com.caldavio.citypackage.ui.fragment

import com.blankj.utilcode.util.ToastUtils
import com.caldavio.citypackage.R
import com.caldavio.citypackage.base.BaseFragment
import com.caldavio.citypackage.databinding.FragmentAccountCancelBinding
import com.caldavio.citypackage.utils.CommonUtil

class AccountCancelFragment : BaseFragment<FragmentAccountCancelBinding>() {

    override fun initData() {
        super.initData()

        binding?.apply {
            includeHeader.initCommonTitle("注销账户")

            tvCopyEmail.setOnClickListener {
                // The email is read from the view's current text and trimmed, so padding in the
                // shown text is not copied.
                val email = tvEmailNum.text.toString().trim()
                CommonUtil.copy(email)
                ToastUtils.showShort(getString(R.string.copy_success))
            }
        }

    }
}
