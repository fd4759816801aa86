/*
 * Draws a circular progress ring with a line of text at its center. onSizeChanged builds an arc
 * rectangle centered on the origin, and onDraw moves the origin to the view's center, draws a full
 * background arc and then a part of the ring for percent, then the text. Setting percent triggers
 * a redraw.
 */
package com.caldavio.citypackage.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.caldavio.citypackage.R
import me.jessyan.autosize.utils.AutoSizeUtils

class VideoCountProgressView : View {
    private val mStrokeWidth = AutoSizeUtils.dp2px(context, 2f).toFloat()
    /**
     * Arcs start at -90 degrees, the top of the circle, and sweep clockwise.
     */
    private val START_ARC = -90f
    private val SWEEP_ARC = 360f
    private val mOuterRectF by lazy { RectF() }

    var percent = 0f
        set(value) {
            field = value
            invalidate()
        }

    private val paintProgressBackground by lazy {
        // No style is set, so the default fill applies and the full-sweep background arc is drawn
        // as a filled disc.
        Paint().apply {
            isAntiAlias = true
            strokeWidth = mStrokeWidth
            strokeCap = Paint.Cap.ROUND
            color = ContextCompat.getColor(context, R.color.black_video_bg)
        }
    }

    private val paintProgress by lazy {
        Paint().apply {
            isAntiAlias = true
            strokeWidth = mStrokeWidth
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            color = ContextCompat.getColor(context, R.color.yellow17)
        }
    }

    val paintText by lazy {
        Paint().apply {
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            color = ContextCompat.getColor(context, R.color.theme_color)
            textSize = AutoSizeUtils.sp2px(context, 12f).toFloat()
        }
    }

    var text = ""


    constructor(context: Context?) : super(context)

    private fun drawArc(canvas: Canvas?) {
        canvas?.let {
            //将坐标原点移至圆心
            it.translate((canvas.width / 2f), (canvas.width / 2f))
            //绘制进度条
            it.drawArc(mOuterRectF, START_ARC, SWEEP_ARC, false, paintProgressBackground)

            // Clamps percent into 0..1; 1.3 draws the full ring and -0.2 draws no progress arc.
            if (percent > 1f) {
                percent = 1f
            }
            if (percent <= 0) {
                percent = 0f
            }
            // The sweep scales with percent: 0.25 sweeps 90 degrees, from the top to the right
            // side.
            it.drawArc(mOuterRectF, START_ARC, SWEEP_ARC * percent, false, paintProgress)

            val fontMetrics = paintText.fontMetricsInt
            // Half the font's full height from top to bottom, used as the baseline below the
            // center; a top of -16 and a bottom of 4 give 10.
            val baseline = (fontMetrics.bottom - fontMetrics.top) / 2
            it.drawText(text, 0f, baseline.toFloat(), paintText)
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        drawArc(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        //计算背景圆弧
        val outerWidth = w / 2f - paintProgressBackground.strokeWidth * 0.5f
        mOuterRectF.left = -outerWidth
        mOuterRectF.top = -outerWidth
        mOuterRectF.right = outerWidth
        mOuterRectF.bottom = outerWidth

    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)
}
