/*
 * Dialog closed by its confirm button, wired in onViewCreated after the base setup; a null binding
 * leaves the button without a listener.
 */
package com.caldavio.citypackage.ui.dialog

import android.os.Bundle
import android.view.View
import com.caldavio.citypackage.base.BaseDialogFragment
import com.caldavio.citypackage.databinding.DialogWithdrawResultBinding

class WithDrawResultDialog : BaseDialogFragment<DialogWithdrawResultBinding>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.tvConfirm?.setOnClickListener { dismiss() }
    }
}
