/*
 * Shows a red-packet dialog that outside taps cannot close and that is sized to the app screen,
 * fills in the sender's header image and name, and passes the open tap to a caller-supplied
 * callback.
 */
package com.caldavio.citypackage.ui.dialog

import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ScreenUtils
import com.caldavio.citypackage.base.BaseDialogFragment
import com.caldavio.citypackage.databinding.DialogRedpackageBinding
import com.caldavio.citypackage.utils.loadUriImgInFragment

class RedpackageDialog : BaseDialogFragment<DialogRedpackageBinding>() {

    /**
     * Holds the callback from the latest show call.
     */
    private var btClick: RedpackageBtClick<DialogRedpackageBinding>? = null

    fun show(
        fm: FragmentManager?,
        header: String,
        username: String,
        btClick: RedpackageBtClick<DialogRedpackageBinding>
    ) {
        // While a dialog is already visible, a second call returns here, so it neither re-shows
        // the dialog nor replaces the callback.
        if (dialog != null && dialog!!.isShowing) {
            return
        }
        this.btClick = btClick
        showDialog(
            fm,
            outCancel = false,
            fullWidth = false,
            width = ScreenUtils.getAppScreenWidth(),
            height = ScreenUtils.getAppScreenHeight(),
            initView = {
                binding?.apply {
                   ivHeader.loadUriImgInFragment(this@RedpackageDialog, header)
                    // Appends a fixed suffix after a space to the sender's name.
                    tvUsername.text = username + " "+"发出的红包"

                    // The callback receives this dialog's binding; the dialog then closes, so a packet opens once.
                    ivOpen.setOnClickListener { btClick(this); dismiss() }
                    ivDismiss.setOnClickListener { dismiss() }
                }
            })
    }


}

/**
 * A callback taking one argument; this dialog uses it with its view binding type.
 */
typealias RedpackageBtClick<TA> = (TA) -> Unit
