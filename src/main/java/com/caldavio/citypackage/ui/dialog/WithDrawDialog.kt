/*
 * A dialog bound to DialogWithdrawBinding, adding no behaviour of its own.
 */
package com.caldavio.citypackage.ui.dialog

import com.caldavio.citypackage.base.BaseDialogFragment
import com.caldavio.citypackage.databinding.DialogWithdrawBinding

class WithDrawDialog : BaseDialogFragment<DialogWithdrawBinding>()
