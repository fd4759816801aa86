/*
 * Plain page fragment that only sets its common header title to 答题任务.
 */
package com.caldavio.citypackage.ui.fragment

import com.caldavio.citypackage.base.BaseFragment
import com.caldavio.citypackage.databinding.LayoutPlainPageBinding

class AnswerTaskFragment : BaseFragment<LayoutPlainPageBinding>() {
    override fun initData() {
        binding?.run { initCommonTitle(includeHeader, "答题任务") }
    }
}
