/*
 * Plain page titled 分享 whose header back button finishes the activity; nothing is set up when
 * binding or its header is null.
 */
package com.caldavio.citypackage.ui.activity

import com.caldavio.citypackage.base.BaseActivity
import com.caldavio.citypackage.databinding.LayoutPlainPageBinding

class ShareActivity : BaseActivity<LayoutPlainPageBinding>() {
    override fun initData() {
        binding?.includeHeader?.run {
            tvCommonTitle.text = "分享"
            ivCommonBack.setOnClickListener { finish() }
        }
    }
}
