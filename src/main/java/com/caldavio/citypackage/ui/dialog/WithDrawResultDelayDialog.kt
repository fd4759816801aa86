/*
 * Dialog whose confirm button dismisses it; the listener is attached once the base class has
 * created the view, and skipped when binding is null.
 */
package com.caldavio.citypackage.ui.dialog

import android.os.Bundle
import android.view.View
import com.caldavio.citypackage.base.BaseDialogFragment
import com.caldavio.citypackage.databinding.DialogWithdrawResultDelayBinding

class WithDrawResultDelayDialog : BaseDialogFragment<DialogWithdrawResultDelayBinding>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.tvConfirm?.setOnClickListener { dismiss() }
    }
}
