/*
 * Base activity that inflates the view binding named by its type argument, makes it the content
 * view, and then calls initData, which subclasses override for setup. observe ties a LiveData
 * observer to this activity's lifecycle.
 */
package com.caldavio.citypackage.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    var binding: VB? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding<VB>(this, layoutInflater, null).also { setContentView(it.root) }
        initData()
    }

    open fun initData() {
    }

    fun <T> observe(liveData: LiveData<T>, observer: (T) -> Unit) {
        liveData.observe(this) { observer(it) }
    }
}
