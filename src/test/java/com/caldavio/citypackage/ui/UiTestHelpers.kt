/*
 * openPage builds a CommonActivity intent whose KEY_CLASS extra names the page class and whose
 * KEY_BUNDLE_FRAG extra carries the arguments. It then drives that activity through setup. Every
 * reader first idles the main looper, so posted fragment transactions, adapter updates and toasts
 * have landed before anything is inspected.
 */
package com.caldavio.citypackage.ui

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.caldavio.citypackage.R
import com.caldavio.citypackage.base.CommonActivity
import com.caldavio.citypackage.constants.BaseNameConstants.KEY_BUNDLE_FRAG
import com.caldavio.citypackage.constants.BaseNameConstants.KEY_CLASS
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/* What the screen tests share: a page opened in CommonActivity as AppNavigator opens it, its fragment, laid-out lists, texts and toasts. */

internal fun idle() = shadowOf(Looper.getMainLooper()).idle()

internal fun openPage(page: Class<*>, args: Bundle = Bundle()): ActivityController<CommonActivity> {
    val intent = Intent(RuntimeEnvironment.getApplication(), CommonActivity::class.java)
        .putExtra(KEY_CLASS, page).putExtra(KEY_BUNDLE_FRAG, args)
    // setup moves the activity through create, start and resume, so the page fragment is attached
    // by the time it returns.
    return Robolectric.buildActivity(CommonActivity::class.java, intent).setup()
}

@Suppress("UNCHECKED_CAST")
internal fun <T> fragment(controller: ActivityController<out FragmentActivity>): T {
    idle()
    return controller.get().supportFragmentManager.findFragmentById(R.id.fl_container) as T
}

internal fun laidOut(rv: RecyclerView): RecyclerView {
    idle()
    // An exact 1080 by 20000 size lets every row of these short lists be laid out.
    // findViewHolderForAdapterPosition finds no holder for a row that was never laid out.
    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
    rv.layout(0, 0, 1080, 20000)
    return rv
}

/**
 * Throws when the position has no laid-out holder.
 */
internal fun row(rv: RecyclerView, position: Int) = rv.findViewHolderForAdapterPosition(position)!!.itemView

internal fun text(view: View, id: Int) = view.requireViewById<TextView>(id).text.toString()

internal fun toast(): String? {
    idle()
    // Returns null when no toast was shown or the toast has no view.
    return ShadowToast.getLatestToast()?.view?.requireViewById<TextView>(android.R.id.message)?.text?.toString()
}
