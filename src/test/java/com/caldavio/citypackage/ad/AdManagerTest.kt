/*
 * Exercises AdManager's entry points (reward, splash, banner, dialog and feed ads) across
 * platforms, with InitManager's config set per test by config() from positions built by pos(). A
 * position's platforms are tried in list order. A platform with an empty code id fails, and the
 * next one is tried only after RxjavaUtil.PERIOD_SECONDS, which nextPlatform() moves the looper
 * clock through. setUp opens ads, clears the reward throttle and gives each test a fresh activity
 * whose content is a single FrameLayout container.
 */
package com.caldavio.citypackage.ad

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import com.caldavio.backend.BackendServer
import com.caldavio.citypackage.InitManager
import com.caldavio.citypackage.TestBackend
import com.caldavio.citypackage.ad.bean.AdPositonType
import com.caldavio.citypackage.ad.bean.AdPositonType.*
import com.caldavio.citypackage.model.bean.AdPositonConfigBean
import com.caldavio.citypackage.model.bean.AdvertisingData
import com.caldavio.citypackage.utils.RxjavaUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    private val looper get() = shadowOf(Looper.getMainLooper())
    private lateinit var activity: ComponentActivity
    private lateinit var container: FrameLayout

    /** One position whose platforms are "platform:codeId" in list order. */
    private fun pos(type: AdPositonType, vararg ads: String) = AdPositonConfigBean(
        ads.map { AdvertisingData(it.substringBefore(':'), it.substringAfter(':')) }.toMutableList(), type.adPostionId, 0)

    /**
     * Replaces the whole list, so any position not passed has no config at all.
     */
    private fun config(vararg positions: AdPositonConfigBean) {
        InitManager.adPositonConfigBeanList = positions.toMutableList()
    }

    /** Runs posted work, past the next frame too: a pending layout holds plain posts back until it is drawn. */
    private fun settle() = looper.idleFor(Duration.ofMillis(100))

    /**
     * Steps the looper through one pace between platforms, then settles so the next platform's
     * posted work and first frame run.
     */
    private fun nextPlatform() = looper.idleFor(Duration.ofSeconds(RxjavaUtil.PERIOD_SECONDS)).also { settle() }

    @Before
    fun setUp() {
        InitManager.isCloseAd = false
        // lastTimeMill is the reward throttle's timestamp. Zero lets the first reward of a test
        // through the 5 s drop window.
        RewardAdManager.instance.lastTimeMill = 0
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Ad views go into this container. Making it the activity's content lets them be laid out
        // and shown.
        container = FrameLayout(activity).also { activity.setContentView(it) }
    }

    @Test
    fun rewardVideoCallsBackAfterTheAdClosesOnEachPlatformAndEventsReachTheServer() {
        TestBackend.start()
        // Each reward position gets one platform with its own code id, so the events sent can be
        // told apart by id.
        config(pos(AD_JILI_HONGBAOQUN, "pangle:951"), pos(AD_JILI_TILIZHI, "guangdiantong:952"), pos(AD_JILI_TIJIANGHONGBAO, "kuaishou:953"))
        for (type in listOf(AD_JILI_HONGBAOQUN, AD_JILI_TILIZHI, AD_JILI_TIJIANGHONGBAO)) {
            // This reset is needed: without it, the second and third loads would fall inside the 5
            // s window and be dropped.
            RewardAdManager.instance.lastTimeMill = 0
            var calls = 0
            AdManager.loadRewardAd(type, activity) { calls++ }
            // The callback never runs synchronously. It fires after the ad closes, during the
            // posted work that settle runs.
            assertEquals(0, calls)
            settle()
            assertEquals(type.name, 1, calls)
        }
        // Each code id must send exactly these four events. The names are cut from the JSON
        // between "event":" and the next quote, then sorted, because the order of arrival is not
        // fixed.
        val events = listOf("VedioClose", "VedioComplete", "VedioExposure", "VedioRequest")
        val sent = { id: String -> BackendServer.received("adEvent").filter { it.contains("\"$id\"") } }
        TestBackend.waitUntil { listOf("951", "952", "953").all { sent(it).size == events.size } }
        for (id in listOf("951", "952", "953")) {
            assertEquals(id, events, sent(id).map { it.substringAfter("\"event\":\"").substringBefore('"') }.sorted())
        }
    }

    @Test
    fun anEmptyCodeIdFallsThroughToTheNextPlatformAfterThePace() {
        // pangle's empty code fails, and kuaishou follows only after one pace and succeeds.
        // guangdiantong is then never tried, so the count stays at 1.
        config(pos(AD_JILI_HONGBAOQUN, "pangle:", "kuaishou:904", "guangdiantong:905"))
        var calls = 0
        AdManager.loadRewardAd(AD_JILI_HONGBAOQUN, activity) { calls++ }
        settle()
        assertEquals(0, calls)
        nextPlatform()
        assertEquals(1, calls)
        nextPlatform()
        assertEquals("the success stops the rest", 1, calls)
    }

    @Test
    fun rewardWithoutConfigReleasesAtOnceAndCallsWithinFiveSecondsAreDropped() {
        config(pos(AD_JILI_HONGBAOQUN, "pangle:901"))
        var calls = 0
        // AD_JILI_TILIZHI has no config, so it calls back synchronously. That call also stamps
        // lastTimeMill, so the configured load right after it is dropped with no callback.
        AdManager.loadRewardAd(AD_JILI_TILIZHI, activity) { calls++ }
        assertEquals(1, calls)
        AdManager.loadRewardAd(AD_JILI_HONGBAOQUN, activity) { calls++ }
        settle()
        assertEquals(1, calls)
        // Moving the stamp back 5000 ms puts the next load outside the window, and it calls back.
        RewardAdManager.instance.lastTimeMill -= 5000
        AdManager.loadRewardAd(AD_JILI_HONGBAOQUN, activity) { calls++ }
        settle()
        assertEquals(2, calls)
    }

    @Test
    fun closedAdsCallBackAtOnceAndLoadNothing() {
        config(pos(AD_JILI_HONGBAOQUN, "pangle:901"), pos(AD_SPLASH_COLD, "pangle:906"), pos(AD_BANNER, "pangle:907"))
        // With ads closed, the reward and the splash both answer synchronously (the splash with
        // code 0, not shown), and the banner adds no view even after settling.
        InitManager.isCloseAd = true
        var calls = 0
        AdManager.loadRewardAd(AD_JILI_HONGBAOQUN, activity) { calls++ }
        AdManager.openSplash(AD_SPLASH_COLD, activity, container) { code, shown -> if (code == 0 && !shown) calls++ }
        assertEquals(2, calls)
        AdManager.loadBannerAd(AD_BANNER, activity, container)
        settle()
        assertEquals(0, container.childCount)
    }

    @Test
    fun bannerFillsItsContainerAndTheDialogAdShows() {
        // The banner's first platform has no code, so its view appears only after a pace. The
        // dialog position loads its single platform within one settle and passes the view it added
        // to the callback.
        config(pos(AD_BANNER, "guangdiantong:", "pangle:911"), pos(AD_DIALOG_COMMON, "guangdiantong:912"))
        AdManager.loadBannerAd(AD_BANNER, activity, container)
        nextPlatform()
        assertEquals(1, container.childCount)
        assertTrue(container.getChildAt(0).isShown)

        val dialog = FrameLayout(activity).also { container.addView(it) }
        var shownView: View? = null
        AdManager.loadDialogAdDirectly(AD_DIALOG_COMMON, dialog, activity) { shownView = it }
        settle()
        assertSame(dialog.getChildAt(0), shownView)
        assertTrue(shownView!!.isShown)
    }

    @Test
    fun feedAdComesFromThePoolAndDirectly() {
        config(pos(AD_XXL_SETTING, "pangle:921"), pos(AD_DIALOG_COMMON, "kuaishou:922"))
        // initPool and settle let the pool fill before the loads. The three loads cover the pooled
        // feed, the dialog variant and the direct load, and each must add a shown view.
        AdManager.initPool()
        settle()
        val feeds = List(3) { FrameLayout(activity).also { container.addView(it) } }
        AdManager.loadXXL(AD_XXL_SETTING, feeds[0], activity, activity)
        AdManager.loadDialogAd(AD_DIALOG_COMMON, feeds[1], activity, activity)
        AdManager.loadXXLDirectly(AD_DIALOG_COMMON, feeds[2], activity)
        settle()
        feeds.forEach { assertTrue(it.getChildAt(0).isShown) }
    }

    @Test
    fun splashCallsBackOnceWhenItEndsOrHasNoConfig() {
        config(pos(AD_SPLASH_COLD, "kuaishou:", "guangdiantong:931"))
        val results = mutableListOf<Pair<Int, Boolean>>()
        // The hot splash has no config and answers (0, false) at once. The cold splash's first
        // platform has an empty code, so its (0, true) arrives only after a pace and exactly once,
        // with one view in the container.
        AdManager.openSplash(AD_SPLASH_COLD, activity, container) { code, shown -> results += code to shown }
        AdManager.openSplash(AD_SPLASH_HOT, activity, container) { code, shown -> results += code to shown }
        assertEquals(listOf(0 to false), results)
        settle()
        nextPlatform()
        assertEquals(listOf(0 to false, 0 to true), results)
        assertEquals(1, container.childCount)
    }
}
