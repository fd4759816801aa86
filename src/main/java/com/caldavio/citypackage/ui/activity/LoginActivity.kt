/*
 * Plain page titled 登录 whose header back button finishes the activity; when binding or its header
 * is null, no setup happens.
 */
package com.caldavio.citypackage.ui.activity

import com.caldavio.citypackage.base.BaseActivity
import com.caldavio.citypackage.databinding.LayoutPlainPageBinding

class LoginActivity : BaseActivity<LayoutPlainPageBinding>() {
    override fun initData() {
        binding?.includeHeader?.run {
            tvCommonTitle.text = "登录"
            ivCommonBack.setOnClickListener { finish() }
        }
    }
}
