/*
 * View, image and fragment extensions shared by the pages. Image loads go through Glide bound to a
 * fragment, so each request follows that fragment's lifecycle. Padding and rounded backgrounds are
 * set directly on the view, and status-bar font through ImmersionBar. Click throttling keeps its
 * state in a captured variable, and the balance formatter turns stored amounts into two-decimal
 * strings.
 */
package com.caldavio.citypackage.utils

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.BarUtils
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar

fun ImageView.loadUriImgInFragment(fragment: Fragment, url: String?) {
    Glide.with(fragment).load(url).into(this)
}

fun ImageView.loadUriBitmapInFragment(fragment: Fragment, url: String?) {
    Glide.with(fragment).asBitmap().load(url).into(this)
}

/**
 * Moves the content below the status bar by adding its height to the top padding.
 */
fun View.setPaddingSmart() {
    // Each call adds the status bar height again, so calling it twice on one view shifts the
    // content down twice.
    setPadding(paddingLeft, paddingTop + BarUtils.getStatusBarHeight(), paddingRight, paddingBottom)
}

fun Fragment.resColorToColor(@ColorRes id: Int): Int = ContextCompat.getColor(requireContext(), id)

fun View.roundBg(radius: Float, color: Int) {
    background = GradientDrawable().apply {
        cornerRadius = radius
        setColor(color)
    }
}

/**
 * Clicks less than 500 ms after the last one that went through are ignored.
 */
fun View.throttleClick(listener: View.OnClickListener) {
    // Each throttleClick call keeps its own timestamp, so throttling is per listener; starting at
    // 0 lets the first click through.
    var lastClickTime = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClickTime >= 500) {
            lastClickTime = now
            listener.onClick(it)
        }
    }
}

fun View.throttleClickF(block: (View) -> Unit) = throttleClick { block(it) }

/**
 * Same 500 ms throttle, under another name.
 */
fun View.rewardClick(listener: View.OnClickListener) = throttleClick(listener)

fun Fragment.setDartTheme(isDark: Boolean) {
    ImmersionBar.with(this).statusBarDarkFont(isDark).init()
}

/**
 * userAmount is in 1/10000 yuan: 12345 gives "1.23".
 */
fun getBalancebyUserAmount(userAmount: Long): String = String.format("%.2f", userAmount / 10000.0)
