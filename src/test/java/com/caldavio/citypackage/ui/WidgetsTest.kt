/*
 * Robolectric tests for three custom views: DragView's drag-versus-tap handling,
 * MyImageWaterMarkUtil's logo and text watermarking, and the clamping of VideoCountProgressView's
 * percent. gesture feeds synthetic touch sequences that start at (500, 500). MyImageWaterMarkUtil
 * is a shared singleton configured through setters, so each test calls unInstance when done to
 * keep that configuration from reaching other tests.
 */
package com.caldavio.citypackage.ui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.caldavio.citypackage.R
import com.caldavio.citypackage.ui.view.DragView
import com.caldavio.citypackage.ui.view.MyImageWaterMarkUtil
import com.caldavio.citypackage.ui.view.VideoCountProgressView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {

    @Test
    fun dragMovesTheContainerInsideItsParentAndOnlyATapClicks() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val drag = DragView(activity).also { activity.setContentView(it) }
        val clicks = mutableListOf<View>()
        drag.setOnClickListener { clicks += it }
        shadowOf(Looper.getMainLooper()).idle()
        val root = drag.findViewById<FrameLayout>(R.id.fl_root)!!
        val box = drag.findViewById<View>(R.id.ll_container)!!
        // A lambda, so every check reads the layout params the view holds at that moment.
        val lp = { box.layoutParams as FrameLayout.LayoutParams }
        // Before any drag, the box sits against the right edge of its parent.
        assertEquals(root.width - box.width, lp().leftMargin)

        // A move of (-100, 30) shifts the left margin by exactly -100 and counts as a drag, so no
        // click is recorded.
        gesture(box, 0f to 0f, -100f to 30f)
        assertEquals(root.width - box.width - 100, lp().leftMargin)
        assertEquals(listOf<View>(), clicks)
        // A huge negative move is clamped at the parent's top-left corner, which keeps the box
        // inside it.
        gesture(box, -10000f to -10000f)
        assertEquals(0 to 0, lp().leftMargin to lp().topMargin)
        // A 5 px total move still counts as a tap. The click that reaches the listener reports
        // box, not drag, as its view.
        gesture(box, 4f to 3f)
        assertEquals(listOf(box), clicks)
    }

    @Test
    fun watermarkDrawsTheLogoOntoACopyAndHalvesAFetchedIconForASmallImage() {
        val source = Bitmap.createBitmap(1000, 700, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        val logo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val asked = mutableListOf<String>()
        val util = MyImageWaterMarkUtil.getInstance().apply {
            setLogobm(logo)
            // Each message supplier is called once per watermark, in order one to four.
            setMessageOne { "one".also { asked += it } }
            setMessageTwo { "two".also { asked += it } }
            setMessageThree { "three".also { asked += it } }
            setMessageFour { "four".also { asked += it } }
        }
        val marked = util.setupWaterMarkBitmap(source)
        assertNotSame(source, marked)
        assertEquals(1000 to 700, marked.width to marked.height)
        assertEquals(listOf("one", "two", "three", "four"), asked)
        // The source stays blue, so the logo is drawn onto a copy. The red pixel at x=55 with blue
        // at x=45 and x=95 is consistent with the 40 px logo lying between those columns on row
        // 25.
        assertEquals(Color.BLUE, source.getPixel(55, 25))
        assertEquals(Color.RED, marked.getPixel(55, 25))
        assertEquals(Color.BLUE, marked.getPixel(95, 25))
        assertEquals(Color.BLUE, marked.getPixel(45, 25))

        // With an icon supplier, logobm is replaced on every call. For the 1000 by 700 source it
        // comes out halved to 20 by 20, and for 2000 by 1200 it stays 40 by 40.
        util.setWaterIcon { logo }
        util.setupWaterMarkBitmap(source)
        assertEquals(20 to 20, util.logobm.width to util.logobm.height)
        util.setupWaterMarkBitmap(Bitmap.createBitmap(2000, 1200, Bitmap.Config.ARGB_8888))
        assertEquals(40 to 40, util.logobm.width to util.logobm.height)
        util.unInstance()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun watermarkLinesKeepTheirLabelsInsideTheImageWithoutOverlapping() {
        val source = Bitmap.createBitmap(2400, 1600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        val time = "2026-12-17 10:00:00 星期四"
        fun mark(native: Boolean, address: String) = MyImageWaterMarkUtil.getInstance().apply {
            setNative(native)
            setMessageOne { "one" }
            setMessageTwo { "two" }
            setMessageThree { address }
            setMessageFour { time }
        }.setupWaterMarkBitmap(source)
        // Returns the pixels of rows from (inclusive) to to (exclusive) as one flat list, 2400
        // values per row.
        fun rows(bitmap: Bitmap, from: Int, to: Int) = IntArray(2400 * (to - from))
            .also { bitmap.getPixels(it, 0, 2400, 0, from, 2400, to - from) }.toList()
        val native = mark(true, "示例路1号")
        val wrapped = mark(true, time + "路")
        val plain = mark(false, "示例路1号")
        MyImageWaterMarkUtil.getInstance().unInstance()

        // In every row the rightmost 8 columns stay blue, so no label runs past the right edge.
        assertTrue(rows(plain, 0, 1600).chunked(2400).all { row -> row.takeLast(8).all { it == Color.BLUE } })
        // Lines step by 30 px here; the upload time's baseline is 1540, the source line's 1570.
        assertEquals(rows(native, 1517, 1542), rows(plain, 1517, 1542))
        // A longer address in native mode leaves the bottom band identical, so the longer third
        // line does not push into or overlap the last lines.
        assertEquals(rows(native, 1517, 1600), rows(wrapped, 1517, 1600))
        val logo = Bitmap.createBitmap(IntArray(40 * 40) { Color.RED }, 40, 40, Bitmap.Config.ARGB_8888)
        // Zooming to the same size must not recycle the input bitmap.
        assertFalse(MyImageWaterMarkUtil.zoomImage(logo, 40.0, 40.0).isRecycled)
    }

    @Test
    fun progressRingClampsItsPercentToZeroToOneWhenDrawn() {
        val view = VideoCountProgressView(Robolectric.buildActivity(Activity::class.java).setup().get())
        view.layout(0, 0, 100, 100)
        val canvas = Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888))
        // The out-of-range value is kept until draw, and drawing clamps it to 1. Likewise -0.2
        // becomes 0.
        view.percent = 1.5f
        view.draw(canvas)
        assertEquals(1f, view.percent)
        view.percent = -0.2f
        view.draw(canvas)
        assertEquals(0f, view.percent)
    }

    /**
     * Each pair is added to the running position. For example, (-10, 0) then (4, 3) ends at (494,
     * 503), and UP is sent at the final point.
     */
    private fun gesture(view: View, vararg moves: Pair<Float, Float>) {
        val t = SystemClock.uptimeMillis()
        var x = 500f
        var y = 500f
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        for ((dx, dy) in moves) {
            x += dx
            y += dy
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0))
    }
}
