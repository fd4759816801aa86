/*
 * Runs the app's start-up paths under Robolectric: the cold splash applying the server's config
 * and opening MainActivity, the hot splash that appears only after the background interval, tab
 * switching through an EventBus IndexBean, AppNavigator's routing of each PageType, and tracking
 * uploads reaching the server. Each test talks to the local BackendServer through TestBackend and
 * reads what the app sent with BackendServer.received. InitManager's fields are statics shared by
 * all tests, so a test sets the fields it asserts on before it acts.
 */
package com.caldavio.citypackage

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.caldavio.backend.BackendServer
import com.caldavio.citypackage.ad.AdManager
import com.caldavio.citypackage.ad.XxlAdManager
import com.caldavio.citypackage.ad.bean.AdEventConstant
import com.caldavio.citypackage.ad.bean.AdPositonType
import com.caldavio.citypackage.base.CommonActivity
import com.caldavio.citypackage.constants.BaseNameConstants.KEY_BUNDLE_FRAG
import com.caldavio.citypackage.constants.BaseNameConstants.KEY_CLASS
import com.caldavio.citypackage.constants.PageType
import com.caldavio.citypackage.model.bean.IndexBean
import com.caldavio.citypackage.ui.activity.HotSplashActivity
import com.caldavio.citypackage.ui.activity.LoginActivity
import com.caldavio.citypackage.ui.activity.MainActivity
import com.caldavio.citypackage.ui.activity.ShareActivity
import com.caldavio.citypackage.ui.activity.SplashActivity
import com.caldavio.citypackage.ui.fragment.AnswerTaskFragment
import com.caldavio.citypackage.ui.fragment.AnswerTaskSuccessFragment
import com.caldavio.citypackage.ui.fragment.ChatFragment
import com.caldavio.citypackage.ui.fragment.ClockInFragment
import com.caldavio.citypackage.ui.fragment.CustomerServiceFragment
import com.caldavio.citypackage.ui.fragment.InviteFriendsFragment
import com.caldavio.citypackage.ui.fragment.MobileBindFragment
import com.caldavio.citypackage.ui.fragment.RedpackageFragment
import com.caldavio.citypackage.ui.fragment.SettingFragment
import com.caldavio.citypackage.ui.fragment.SystemFragment
import com.caldavio.citypackage.ui.fragment.UserFeedbackFragment
import com.caldavio.citypackage.ui.fragment.WebDownloadFragment
import com.caldavio.citypackage.ui.fragment.WithdrawFragment
import com.caldavio.citypackage.ui.fragment.WithdrawHistoryFragment
import com.caldavio.wifi.tracking.TrackingEnum
import com.caldavio.wifi.tracking.TrackingManager
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Before
    fun setUp() {
        // TestBackend starts the server lazily, once per JVM, and only points NetManager at it
        // again. Calling reset() before each test means checks on received() start fresh.
        TestBackend.start()
        BackendServer.reset()
    }

    @Test
    fun coldStartAppliesServerConfigStartsAdPoolAndOpensMain() {
        // These are set opposite to what the server sends, so the asserts below show the splash
        // overwrote them rather than finding leftovers.
        InitManager.isCloseAd = true
        InitManager.fallPackageGold = 0
        InitManager.adPositonConfigBeanList = null
        // setup() runs create, start and resume. The splash then waits on server replies, so
        // waitUntil idles the main looper until the splash finishes itself.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        TestBackend.waitUntil { splash.isFinishing }

        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        // The expected values are those in the backend's config reply. Changing the backend's data
        // changes these expectations.
        assertFalse(InitManager.isCloseAd)
        assertEquals(3000, InitManager.fallPackageGold)
        assertEquals(30000L, InitManager.hotIntervalTime)
        assertNotNull(AdManager.getAdPositonConfigBeanByType(AdPositonType.AD_SPLASH_COLD))
        // The ad pool's exposure event and the pooled feed ad for the setting position both arrive
        // asynchronously, so each is polled for instead of asserted once.
        TestBackend.waitUntil { BackendServer.received("adEvent").any { it.contains(AdEventConstant.AdvStreamExposure) } }
        TestBackend.waitUntil { XxlAdManager.instance.poll(AdPositonType.AD_XXL_SETTING) != null }
    }

    @Test
    fun returnFromBackgroundShowsHotSplashOnlyAfterTheInterval() {
        // Main is set up before the interval is raised, and the pause/stop/restart/resume round
        // trip below stands for going to background and back. With 60 s not elapsed, nothing is
        // started.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        InitManager.hotIntervalTime = 60_000L
        controller.pause().stop().restart().resume()
        assertNull(shadowOf(main).nextStartedActivity)

        // With a zero interval, the 5 ms sleep makes the time spent in background strictly
        // positive, so any comparison against the interval passes.
        InitManager.hotIntervalTime = 0L
        Thread.sleep(5)
        // A second activity goes through its own lifecycle and starts nothing. Only main's return
        // afterwards fires HotSplashActivity.
        val next = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        assertNull(shadowOf(next.get()).nextStartedActivity)
        next.pause().stop().destroy()
        controller.pause().stop().restart().resume()
        assertEquals(HotSplashActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun indexBeanSelectsTheTab() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The post switches main to index 1. Tab fragments are tagged tab0 and tab1, and the
        // matching tab view becomes selected while the home tab is deselected.
        EventBus.getDefault().post(IndexBean(1))
        val fm = main.supportFragmentManager
        assertTrue(fm.findFragmentByTag("tab1")!!.isVisible)
        assertTrue(fm.findFragmentByTag("tab0")!!.isHidden)
        assertTrue(main.binding!!.tvTabYinghongbao.isSelected)
        assertFalse(main.binding!!.tvTabHome.isSelected)
    }

    @Test
    fun navigatorOpensEachPageWithItsExtras() {
        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // key_group_id is passed to every page, but only Chat and Redpackage forward it in
        // KEY_BUNDLE_FRAG. For the other pages the bundle exists without the key, so get returns
        // null.
        val args = Bundle().apply { putInt("key_group_id", 2) }
        val pages = listOf(
            PageType.Chat to ChatFragment::class.java, PageType.Redpackage to RedpackageFragment::class.java,
            PageType.Withdraw to WithdrawFragment::class.java, PageType.WithdrawRecord to WithdrawHistoryFragment::class.java,
            PageType.AnswerTask to AnswerTaskFragment::class.java, PageType.AnswerSuccess to AnswerTaskSuccessFragment::class.java,
            PageType.Settings to SettingFragment::class.java, PageType.BindMoblilephone to MobileBindFragment::class.java,
            PageType.CustomerService to CustomerServiceFragment::class.java, PageType.UserFeedBack to UserFeedbackFragment::class.java,
            PageType.InviteFriends to InviteFriendsFragment::class.java, PageType.System to SystemFragment::class.java,
            PageType.ClockIn to ClockInFragment::class.java
        )
        // Each page must open CommonActivity with its fragment class as KEY_CLASS. page.name
        // labels a failing assert, and launching the intent checks that the fragment really lands
        // in fl_container.
        for ((page, fragmentClass) in pages) {
            AppNavigator.navigation(from, page.redirectUrl, page.type, args)
            val intent = shadowOf(from).nextStartedActivity
            assertEquals(CommonActivity::class.java.name, intent.component?.className)
            assertEquals(fragmentClass, intent.getSerializableExtra(KEY_CLASS))
            val forwarded = page == PageType.Chat || page == PageType.Redpackage
            assertEquals(page.name, if (forwarded) 2 else null, intent.getBundleExtra(KEY_BUNDLE_FRAG)!!.get("key_group_id"))
            val host = Robolectric.buildActivity(CommonActivity::class.java, intent).setup().get()
            assertEquals(fragmentClass, host.supportFragmentManager.findFragmentById(R.id.fl_container)!!.javaClass)
        }

        // Href takes the URL itself rather than a redirectUrl. The URL and the title reach
        // WebDownloadFragment as its arguments.
        AppNavigator.navigation(from, "https://example.com/a", PageType.Href.type, webTitle = "活动")
        val web = shadowOf(from).nextStartedActivity
        assertEquals(WebDownloadFragment::class.java, web.getSerializableExtra(KEY_CLASS))
        val webPage = Robolectric.buildActivity(CommonActivity::class.java, web).setup().get()
            .supportFragmentManager.findFragmentById(R.id.fl_container) as WebDownloadFragment
        assertEquals("https://example.com/a", webPage.requireArguments().getString("key_string_web_url"))
        assertEquals("活动", webPage.requireArguments().getString("key_string_web_title"))

        // These pages start their own activities rather than CommonActivity, and each must stay
        // open once set up.
        for ((page, activityClass) in listOf(PageType.Main to MainActivity::class.java,
                PageType.Share to ShareActivity::class.java, PageType.Login to LoginActivity::class.java)) {
            AppNavigator.navigation(from, page.redirectUrl)
            val intent = shadowOf(from).nextStartedActivity
            assertEquals(activityClass.name, intent.component?.className)
            assertFalse(Robolectric.buildActivity(activityClass, intent).setup().get().isFinishing)
        }

        // nextStartedActivity removes what it returns, so one null check after both calls shows
        // that neither the unknown page nor Charge started anything.
        AppNavigator.navigation(from, "unknown_page")
        AppNavigator.navigation(from, PageType.Charge.redirectUrl)
        assertNull(shadowOf(from).nextStartedActivity)
    }

    @Test
    fun trackingUploadReachesTheServer() {
        // The upload is asynchronous. The body must hold the quoted "6" expected for DrinkClockIn,
        // the enum's name and its Chinese name 喝水打卡.
        TrackingManager.upload(TrackingEnum.DrinkClockIn, "x")
        TestBackend.waitUntil { BackendServer.received("tracking").isNotEmpty() }
        val body = BackendServer.received("tracking")[0]
        assertTrue(body, body.contains("\"6\"") && body.contains("DrinkClockIn") && body.contains("喝水打卡"))
    }
}
