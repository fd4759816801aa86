/*
 * A runner with no assertions. start() builds each activity from the previous one's started
 * intent, beginning with the manifest's launcher intent, and idles the main looper in 10 ms
 * wall-clock steps. collectTexts then walks the last activity's view tree. Native graphics mode
 * and the fixed w360dp-h640dp-xhdpi qualifiers give the decor view a set size that can be drawn
 * into a bitmap.
 */
package com.caldavio.citypackage

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as its users do (README): the backend stand-in, then the manifest's launcher
 * activity, following each screen it opens until one stays 10 s. Writes that screen to
 * target/start-screen.png and its texts to target/start-screen.txt. Not a test: run it by name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        TestBackend.start()
        val app = RuntimeEnvironment.getApplication()
        // The !! fails at once if the manifest declares no launcher activity.
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(cls, intent).setup().get()
            val end = System.currentTimeMillis() + 10000
            // Each pass runs due looper work, then sleeps so replies from server threads can post.
            // peek leaves the intent queued, so nextStartedActivity can still take it below.
            while (System.currentTimeMillis() < end && !activity.isFinishing && shadowOf(activity).peekNextStartedActivity() == null) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            // The loop stops if the activity started nothing within its window, whether it
            // finished or stayed, and that activity is the one captured.
            intent = shadowOf(activity).nextStartedActivity ?: break
        }

        val root = activity.window.decorView
        // createBitmap rejects a zero width or height, so this relies on the decor view having
        // been laid out by setup and the idling.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = mutableListOf<String>()
        collectTexts(root, texts)
        File("target/start-screen.txt").writeText(texts.joinToString("\n", postfix = "\n"))
    }

    private fun collectTexts(view: View, texts: MutableList<String>) {
        // isShown also checks ancestors, so a hidden subtree is skipped whole.
        // getGlobalVisibleRect drops texts lying wholly off screen.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank() && view.getGlobalVisibleRect(Rect())) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
    }
}
