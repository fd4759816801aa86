package com.caldavio.citypackage.base

import androidx.fragment.app.Fragment
import com.caldavio.citypackage.R
import com.caldavio.citypackage.constants.BaseNameConstants.KEY_BUNDLE_FRAG
import com.caldavio.citypackage.constants.BaseNameConstants.KEY_CLASS
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the fragment class sent in KEY_CLASS, with the bundle in KEY_BUNDLE_FRAG as its arguments.
 */
@AndroidEntryPoint
class CommonActivity : Hilt_CommonActivity() {
    private var onBackPressedListener: (() -> Unit)? = null

    override fun initData() {
        if (supportFragmentManager.findFragmentById(R.id.fl_container) != null) return
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val fragmentClass = intent.getSerializableExtra(KEY_CLASS) as Class<out Fragment>
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_container, fragmentClass, intent.getBundleExtra(KEY_BUNDLE_FRAG))
            .commit()
    }

    /**
     * While set, the back key calls listener instead of closing the page.
     */
    fun setOnBackPressedListener(listener: () -> Unit) {
        onBackPressedListener = listener
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        onBackPressedListener?.invoke() ?: super.onBackPressed()
    }
}
