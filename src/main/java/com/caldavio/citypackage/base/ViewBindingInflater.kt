package com.caldavio.citypackage.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the binding class given as type argument to the nearest generic superclass of owner,
 * through the binding's static inflate(LayoutInflater, ViewGroup, boolean).
 */
@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewBinding> inflateBinding(owner: Any, inflater: LayoutInflater, parent: ViewGroup?): VB {
    var cls: Class<*> = owner.javaClass
    while (true) {
        val type = cls.genericSuperclass
        val arg = (type as? ParameterizedType)?.actualTypeArguments?.firstOrNull()
        if (arg is Class<*> && ViewBinding::class.java.isAssignableFrom(arg)) {
            return arg.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, inflater, parent, false) as VB
        }
        cls = cls.superclass
    }
}
