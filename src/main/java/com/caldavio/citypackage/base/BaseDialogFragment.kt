/*
 * Base dialog fragment that inflates its binding from its type argument. showDialog stores window
 * options and a setup lambda before showing the dialog. The stored values are applied later:
 * initView after the view is created, and the outside-touch and size settings in onStart, once the
 * window exists. The binding is cleared in onDestroyView, and a dismiss listener, if set, runs
 * after each dismiss.
 */
package com.caldavio.citypackage.base

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {
    var binding: VB? = null

    /**
     * These fields hold the showDialog arguments until onViewCreated and onStart read them.
     */
    private var outCancel = true
    private var fullWidth = true
    private var width = WRAP_CONTENT
    private var height = WRAP_CONTENT
    private var initView: () -> Unit = {}
    private var dismissListener: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflateBinding(this, inflater, container)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(outCancel)
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // fullWidth overrides width, so with the defaults the window spans the screen width
            // and wraps its content vertically.
            setLayout(if (fullWidth) MATCH_PARENT else width, height)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Shows the dialog; initView runs once its views exist. outCancel lets a touch outside close it.
     */
    fun showDialog(
        fm: FragmentManager?, outCancel: Boolean = true, fullWidth: Boolean = true,
        width: Int = WRAP_CONTENT, height: Int = WRAP_CONTENT, initView: () -> Unit = {}
    ) {
        // A null manager makes the call do nothing and leaves earlier settings unchanged.
        fm ?: return
        this.outCancel = outCancel
        this.fullWidth = fullWidth
        this.width = width
        this.height = height
        this.initView = initView
        show(fm, javaClass.simpleName)
    }

    fun show(fm: FragmentManager, initView: (VB) -> Unit) {
        // The lambda reads binding when initView runs in onViewCreated, and by then onCreateView
        // has already set it.
        showDialog(fm) { binding?.let(initView) }
    }

    fun setDissmisListener(listener: () -> Unit) {
        dismissListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }
}
