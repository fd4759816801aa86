/*
 * Subclasses the library's ClassicsHeader without changing it. JvmOverloads gives it one- and
 * two-argument constructors, for use from code and from XML inflation.
 */
package com.caldavio.citypackage

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.header.ClassicsHeader

class CustomClassicsHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ClassicsHeader(context, attrs)
