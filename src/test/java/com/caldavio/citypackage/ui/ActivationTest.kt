/*
 * Drives JiHuoActivity's claim flow and OuterDialogActivity's ad timing under Robolectric, using
 * the ad config the backend serves. setUp resets the backend, reloads that config, opens ads,
 * clears the reward throttle and empties AppInstallManager's map, because these statics outlive
 * each test. With no install recorded, claiming leads to a confirm button that closes the page.
 * With a recorded install whose package has been added, it leads to an open button that launches
 * that app, then to a reward dialog.
 */
package com.caldavio.citypackage.ui

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.caldavio.backend.BackendServer
import com.caldavio.citypackage.InitManager
import com.caldavio.citypackage.TestBackend
import com.caldavio.citypackage.ad.AppInstallManager
import com.caldavio.citypackage.ad.RewardAdManager
import com.caldavio.citypackage.model.repository.MineRepository
import com.caldavio.citypackage.model.repository.SplashRepository
import com.caldavio.citypackage.ui.activity.JiHuoActivity
import com.caldavio.citypackage.ui.activity.OuterDialogActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ActivationTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestBackend.start()
        BackendServer.reset()
        InitManager.isCloseAd = false
        // runBlocking fetches the backend's real ad positions, so ads in these tests use its ids.
        InitManager.adPositonConfigBeanList = runBlocking { SplashRepository().getAdConfig().data }
        RewardAdManager.instance.lastTimeMill = 0
        AppInstallManager.instance.appInstallMap.clear()
    }

    @Test
    fun rewardVideoWithoutPendingInstallLeadsToConfirm() {
        val activity = Robolectric.buildActivity(JiHuoActivity::class.java).setup().get()
        val b = activity.binding!!
        assertEquals(View.VISIBLE, b.ivLijilingqu.visibility)
        // The click starts the claim, and waitUntil idles until the server-driven step shows the
        // confirm button.
        b.ivLijilingqu.performClick()
        TestBackend.waitUntil { b.ivQueren.visibility == View.VISIBLE }
        // In that state the claim and open buttons are gone and the second title container is
        // visible.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), listOf(b.ivLijilingqu, b.llTitleContainerState2, b.ivDakai).map { it.visibility })
        // Back is ignored in this state, so only the confirm button finishes the page.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        b.ivQueren.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun recordedInstallLeadsToOpenWhichStartsTheAppAndClaimShowsTheServerAmount() {
        val activity = Robolectric.buildActivity(JiHuoActivity::class.java).setup().get()
        val b = activity.binding!!
        // install registers com.example.game with the launcher label 消消乐. add records 消消乐 with an
        // empty package, and the ACTION_PACKAGE_ADDED broadcast fills in the package name.
        install("com.example.game", "消消乐")
        AppInstallManager.instance.add("消消乐", "")
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")))
        TestBackend.waitUntil { AppInstallManager.instance.appInstallMap["消消乐"]?.pkgName == "com.example.game" }

        b.ivLijilingqu.performClick()
        TestBackend.waitUntil { b.ivDakai.visibility == View.VISIBLE }
        // Open starts the recorded package's launcher activity and reveals the claim-reward
        // button.
        b.ivDakai.performClick()
        assertEquals("com.example.game", shadowOf(activity).nextStartedActivity.component!!.packageName)
        assertEquals(View.VISIBLE, b.ivLingqujiangli.visibility)

        b.ivLingqujiangli.performClick()
        TestBackend.waitUntil { activity.rewardDialog.binding != null }
        // The dialog is expected to show the user's amount as the server reports it after the
        // claim, and the card is hidden with INVISIBLE rather than GONE.
        val granted = runBlocking { MineRepository().center().data!!.userAmount }
        assertEquals("恭喜获得${granted}金币", activity.rewardDialog.binding!!.tvAmount.text.toString())
        assertEquals(View.INVISIBLE, b.cv.visibility)
        // Closing the dialog finishes the page once the main looper runs the posted work.
        activity.rewardDialog.binding!!.tvClose.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun outerDialogShowsItsAdUntilTheAdIsClosedThenWithoutAdFinishesAfterTenSeconds() {
        val shown = Robolectric.buildActivity(OuterDialogActivity::class.java).setup().get()
        // The wait ends on the exposure event for the page's quoted position id. Five seconds
        // later the page is still open, and a long click on the content view's first child
        // finishes it at once.
        TestBackend.waitUntil { BackendServer.received("adEvent").any { it.contains("AdvStreamExposure") && it.contains("\"9000580\"") } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertFalse(shown.isFinishing)
        shown.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).performLongClick()
        assertTrue(shown.isFinishing)

        // With ads closed, the second page shows no ad and finishes on a timer: still open at 9.9
        // s, finished by 10.1 s.
        InitManager.isCloseAd = true
        val waiting = Robolectric.buildActivity(OuterDialogActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9_900))
        assertFalse(waiting.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(waiting.isFinishing)
    }

    /**
     * Makes the package, its label and a launcher activity known to the package manager, so
     * queries by label or for a launch intent can resolve it.
     */
    private fun install(pkg: String, label: String) {
        val main = ComponentName(pkg, "$pkg.Main")
        shadowOf(app.packageManager).run {
            installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
            })
            addActivityIfNotPresent(main)
            addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
    }
}
