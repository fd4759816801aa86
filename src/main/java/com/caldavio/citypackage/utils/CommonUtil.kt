/*
 * Thin shortcuts onto the utilcode library for dp-to-pixel conversion, copying text to the
 * clipboard and showing a short toast.
 */
package com.caldavio.citypackage.utils

import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils

object CommonUtil {
    fun dp2px(dp: Float): Int = SizeUtils.dp2px(dp)

    fun copy(text: String) {
        ClipboardUtils.copyText(text)
    }

    fun showAttentionToast(msg: String) {
        ToastUtils.showShort(msg)
    }
}
