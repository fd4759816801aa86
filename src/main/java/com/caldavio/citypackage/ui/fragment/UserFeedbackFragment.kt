/*
 * Plain page whose only setup puts the title 意见反馈 into the shared header, and only when the
 * binding exists.
 */
package com.caldavio.citypackage.ui.fragment

import com.caldavio.citypackage.base.BaseFragment
import com.caldavio.citypackage.databinding.LayoutPlainPageBinding

class UserFeedbackFragment : BaseFragment<LayoutPlainPageBinding>() {
    override fun initData() {
        binding?.run { initCommonTitle(includeHeader, "意见反馈") }
    }
}
