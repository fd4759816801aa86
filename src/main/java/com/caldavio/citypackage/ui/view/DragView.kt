/*
 * Inflates a layout into itself and lets the user drag an inner LinearLayout container around
 * inside a root FrameLayout, treating a touch with little movement as a click. Each constructor
 * looks up the root, posts an initial placement at the right edge and 200dp down, and attaches a
 * touch listener. The nested listener shares the outer view's drag fields: DOWN resets them, MOVE
 * shifts the container's margins and sums the travel, and UP fires the lambda stored by
 * setOnClickListener when travel on both axes is under MOVE_CLICK.
 */
package com.caldavio.citypackage.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.caldavio.citypackage.R
import com.caldavio.citypackage.utils.CommonUtil
import kotlin.math.abs

class DragView : FrameLayout {

    companion object {
        /**
         * Threshold in raw pixels, compared against summed absolute travel per axis; three moves
         * of 4px on X total 12, so the gesture is not a click.
         */
        const val MOVE_CLICK = 10
    }

    /**
     * Last raw touch position, updated on every MOVE so each dx and dy is the step since the
     * previous event, not since DOWN.
     */
    private var startX = 0f
    private var startY = 0f
    private var totalMoveX = 0f
    private var totalMoveY = 0f

    private var onClick: ((View) -> Unit)? = null

    /**
     * A root is passed, so inflate attaches the layout to this view and returns this view, which
     * the id lookups then search.
     */
    private val view by lazy {
        inflate(context, R.layout.widget_drag_layout, this)
    }

    private val llContainer by lazy {
        view.findViewById<LinearLayout>(R.id.ll_container)
    }


    @SuppressLint("ClickableViewAccessibility")
    constructor(context: Context) : super(context) {
        val flRoot = view.findViewById<FrameLayout>(R.id.fl_root)
        //容器初始位置
        llContainer.post {
            llContainer?.apply {
                val lp = layoutParams as LayoutParams
                // Right-aligns the container: a root 1080px wide and a container 200px wide give a
                // left margin of 880.
                lp.leftMargin = flRoot.width - width // 靠右
                lp.topMargin = CommonUtil.dp2px(200f)
                layoutParams = lp
            }
        }
        llContainer.setOnTouchListener(DragViewTouchListener(this, flRoot))
    }

    /**
     * This lambda is read only by the touch listener on UP, not by View's own click handling.
     */
    fun setOnClickListener(onClick: (View) -> Unit) {
        this.onClick = onClick
    }

    @SuppressLint("ClickableViewAccessibility")
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val flRoot = view.findViewById<FrameLayout>(R.id.fl_root)
        //容器初始位置
        llContainer.post {
            llContainer?.apply {
                val lp = layoutParams as LayoutParams
                lp.leftMargin = flRoot.width - width // 靠右
                lp.topMargin = CommonUtil.dp2px(200f)
                layoutParams = lp
            }
        }
        llContainer.setOnTouchListener(DragViewTouchListener(this, flRoot))
    }


    @SuppressLint("ClickableViewAccessibility")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val flRoot = view.findViewById<FrameLayout>(R.id.fl_root)
        //容器初始位置
        llContainer.post {
            llContainer?.apply {
                val lp = layoutParams as LayoutParams
                lp.leftMargin = flRoot.width - width // 靠右
                lp.topMargin = CommonUtil.dp2px(200f)
                layoutParams = lp
            }
        }
        llContainer.setOnTouchListener(DragViewTouchListener(this, flRoot))
    }

    //拖动容器，移动距离小于 MOVE_CLICK 时视为点击
    private class DragViewTouchListener(
        private val dragView: DragView,
        private val flRoot: FrameLayout
    ) : View.OnTouchListener {

        /**
         * Returning true for every event keeps the gesture after DOWN, so the MOVE and UP events
         * keep arriving here.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val lp = v.layoutParams as FrameLayout.LayoutParams
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    dragView.startX = event.rawX
                    dragView.startY = event.rawY
                    dragView.totalMoveX = 0f
                    dragView.totalMoveY = 0f
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - dragView.startX
                    val dy = event.rawY - dragView.startY
                    dragView.totalMoveX += abs(dx)
                    dragView.totalMoveY += abs(dy)
                    // Clamps the container inside the root; maxOf keeps the upper bound at least 0
                    // when the container is wider, because coerceIn throws if max is below min.
                    // With bounds 0..880, a margin of 870 plus a dx of 30 gives 880.
                    lp.leftMargin = (lp.leftMargin + dx.toInt()).coerceIn(0, maxOf(0, flRoot.width - v.width))
                    lp.topMargin = (lp.topMargin + dy.toInt()).coerceIn(0, maxOf(0, flRoot.height - v.height))
                    v.layoutParams = lp
                    dragView.startX = event.rawX
                    dragView.startY = event.rawY
                }
                MotionEvent.ACTION_UP -> {
                    if (dragView.totalMoveX < MOVE_CLICK && dragView.totalMoveY < MOVE_CLICK) {
                        dragView.onClick?.invoke(v)
                    }
                }
            }
            return true
        }
    }
}
