/*
 * Robolectric tests that open single app pages and check what each tap produces: started intents,
 * toasts, clipboard contents, download requests and WebView URL handling. Pages run in
 * CommonActivity through openPage. Where a page loads data or ads, it loads them from the local
 * TestBackend, and TestBackend.waitUntil polls until that asynchronous result reaches the page.
 * setUp starts the backend, resets BackendServer state and clears InitManager.isCloseAd before
 * every test, so state from one test does not carry into the next. Rows are read only after
 * laidOut has forced a layout, because unlaid rows have no view holders.
 */
package com.caldavio.citypackage.ui

import android.app.DownloadManager
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.caldavio.backend.BackendServer
import com.caldavio.citypackage.InitManager
import com.caldavio.citypackage.R
import com.caldavio.citypackage.TestBackend
import com.caldavio.citypackage.constants.BaseNameConstants.KEY_CLASS
import com.caldavio.citypackage.model.repository.SplashRepository
import com.caldavio.citypackage.ui.activity.MainActivity
import com.caldavio.citypackage.ui.fragment.AccountCancelFragment
import com.caldavio.citypackage.ui.fragment.ClockInFragment
import com.caldavio.citypackage.ui.fragment.RecommendFragment
import com.caldavio.citypackage.ui.fragment.WebAdFragment
import com.caldavio.citypackage.ui.fragment.WebDownloadFragment
import com.caldavio.citypackage.ui.fragment.WithdrawFragment
import com.caldavio.citypackage.ui.fragment.YinghongbaoFragment
import com.caldavio.citypackage.utils.KvUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    /**
     * A getter, so each use looks up the application of the current test run.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // start comes before reset. Its return value is also interpolated after "localhost:" in
        // expected URLs, so it serves as the backend's port.
        TestBackend.start()
        BackendServer.reset()
        InitManager.isCloseAd = false
    }

    @Test
    fun tabClockInButtonOpensClockInAndChargeOpensNothing() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Tapping the tab shows the page fragment under the tag "tab1".
        main.findViewById<View>(R.id.tv_tab_yinghongbao)!!.performClick()
        val tab = main.supportFragmentManager.findFragmentByTag("tab1") as YinghongbaoFragment
        assertEquals("赢红包", tab.binding!!.includeHeader.tvCommonTitle.text.toString())
        tab.binding!!.ivCharge.performClick()
        // nextStartedActivity removes the intent it returns, so null here means the charge icon
        // started nothing.
        assertNull(shadowOf(main).nextStartedActivity)
        tab.binding!!.ivClockin.performClick()
        // Pages are launched through CommonActivity, so the KEY_CLASS extra is what identifies the
        // page being opened.
        assertEquals(ClockInFragment::class.java, shadowOf(main).nextStartedActivity.getSerializableExtra(KEY_CLASS))
    }

    @Test
    fun clockInPacketIsClaimedOnceAndClaimableAgainAfterAnHour() {
        // A stored time of 0 makes the last drink clock-in long past, so the drink slot at index 2
        // starts claimable.
        KvUtil.encodeLong("key_drink_clock_in", 0L)
        val page = fragment<ClockInFragment>(open(ClockInFragment::class.java))
        // In this test's expectations, 1 marks the claimable slot and 2 the claimed one, and only
        // index 2 is 1.
        assertEquals(listOf(0, 0, 1, 0, 0), page.list.map { it.status })
        val rv = laidOut(page.binding!!.rvList)
        // Row 1 has status 0, so tapping it must not add the red-packet dialog.
        row(rv, 1).performClick()
        idle()
        assertFalse(page.redpackageDialog.isAdded)
        row(rv, 2).performClick()
        idle()
        // Opening the packet does three things: it marks slot 2 as claimed, shows the success
        // toast, and stores the current time under key_drink_clock_in.
        page.redpackageDialog.binding!!.ivOpen.performClick()
        assertEquals(2, page.list[2].status)
        assertEquals("恭喜你,打卡成功", toast())
        assertTrue(System.currentTimeMillis() - KvUtil.decodeLong("key_drink_clock_in") < 5000)
        // The list is laid out again after the status change. A claimed row then opens no dialog.
        row(laidOut(rv), 2).performClick()
        idle()
        assertFalse(page.redpackageDialog.isAdded)

        val now = System.currentTimeMillis()
        // Boundary check. A clock-in made DURATION_DRINK minus 60 000 ms ago still reads as
        // claimed in a freshly opened page. One made DURATION_DRINK plus 1 ms ago reads as
        // claimable again.
        KvUtil.encodeLong("key_drink_clock_in", now - ClockInFragment.DURATION_DRINK + 60_000)
        assertEquals(2, fragment<ClockInFragment>(open(ClockInFragment::class.java)).list[2].status)
        KvUtil.encodeLong("key_drink_clock_in", now - ClockInFragment.DURATION_DRINK - 1)
        assertEquals(1, fragment<ClockInFragment>(open(ClockInFragment::class.java)).list[2].status)
    }

    @Test
    fun recommendListsServerAppsFillsTheBannerDownloadsTheTappedAppAndHandlesItsButtons() {
        // The ad configuration is fetched from the backend and stored in InitManager before the
        // page opens, so the banner has a configuration to use.
        InitManager.adPositonConfigBeanList = runBlocking { SplashRepository().getAdConfig().data }
        val controller = open(RecommendFragment::class.java)
        val page = fragment<RecommendFragment>(controller)
        // The app list arrives asynchronously, so the test waits for all three entries before
        // reading the title or the rows.
        TestBackend.waitUntil { page.list.size == 3 }
        assertEquals("推荐应用", page.binding!!.tvCommonTitle.text.toString())
        val rv = laidOut(page.binding!!.rvList)
        assertEquals(listOf("天天消消乐", "快乐计步", "每日答题"), (0..2).map { text(row(rv, it), R.id.tv_task_name) })
        TestBackend.waitUntil { page.binding!!.flContainerBanner.childCount == 1 }
        assertTrue(page.binding!!.flContainerBanner.getChildAt(0).isShown)

        // Tapping row 1 enqueues exactly one DownloadManager request. Its URI is the backend's apk
        // path and its title is the row's app name plus ".apk".
        row(rv, 1).findViewById<View>(R.id.cl_task)!!.performClick()
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        assertEquals(1, downloads.requestCount)
        val request = shadowOf(downloads.getRequest(0))
        assertEquals("http://localhost:${TestBackend.start()}/apk/jibu.apk", request.uri.toString())
        assertEquals("快乐计步.apk", request.title.toString())

        // The send icon only shows a toast. The withdraw icon opens WithdrawFragment, and back
        // finishes the host activity.
        page.binding!!.ivSend.performClick()
        assertEquals("领取70个红包解锁发送消息", toast())
        page.binding!!.ivWithdraw.performClick()
        assertEquals(WithdrawFragment::class.java, shadowOf(controller.get()).nextStartedActivity.getSerializableExtra(KEY_CLASS))
        page.binding!!.ivCommonBack.performClick()
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun copyPutsTheShownEmailOnTheClipboard() {
        val page = fragment<AccountCancelFragment>(open(AccountCancelFragment::class.java))
        // The copied text must equal the shown email and contain "@", which checks that a real
        // address was placed on the clipboard.
        page.binding!!.tvCopyEmail.performClick()
        val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        assertEquals(page.binding!!.tvEmailNum.text.toString(), clip)
        assertTrue(clip.contains("@"))
        assertEquals("复制成功", toast())
    }

    @Test
    fun webPageLoadsGoesBackThenClosesAndHandlesAppAndApkLinks() {
        val url = "http://localhost:${TestBackend.start()}/page.html"
        val controller = open(WebDownloadFragment::class.java, url)
        val page = fragment<WebDownloadFragment>(controller)
        val web = webView(page.binding!!.llContainerWeb)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        // Two history entries are pushed, so the first back press steps the WebView back to url
        // instead of closing the page.
        shadowOf(web).pushEntryToHistory(url)
        shadowOf(web).pushEntryToHistory("$url#next")
        controller.get().onBackPressed()
        assertEquals(url, web.url)
        assertFalse(controller.get().isFinishing)

        // A fake activity is registered that handles VIEW intents for the jdq scheme with host
        // "app", so that link has a handler to resolve to.
        val component = ComponentName("com.example.jdq", "com.example.jdq.Entry")
        shadowOf(app.packageManager).run {
            addActivityIfNotPresent(component)
            addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("jdq")
                addDataAuthority("app", null)
            })
        }
        val client = shadowOf(web).webViewClient
        // A custom-scheme link with a handler is consumed, and the page starts a VIEW activity
        // carrying that exact URI.
        assertTrue(client.shouldOverrideUrlLoading(web, request("jdq://app/open?id=7")))
        assertEquals(Uri.parse("jdq://app/open?id=7"), shadowOf(controller.get()).nextStartedActivity.data)
        // A custom-scheme link with no registered handler is still consumed (true), but no
        // activity is started.
        assertTrue(client.shouldOverrideUrlLoading(web, request("weixin://dl/business")))
        assertNull(shadowOf(controller.get()).nextStartedActivity)
        // An ordinary http page is not overridden (false), so the WebView loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(web, request("$url?p=2")))
        // An http link to an .apk file is consumed and turned into a DownloadManager request for
        // that URL.
        assertTrue(client.shouldOverrideUrlLoading(web, request("http://localhost/game.apk")))
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        assertEquals("http://localhost/game.apk", shadowOf(downloads.getRequest(0)).uri.toString())

        // Nothing is left to go back to, so this back press finishes the activity.
        controller.get().onBackPressed()
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun adPageLoadsItsUrlAndBackClosesWithoutHistory() {
        // On the ad page no history is pushed, so a single back press finishes it.
        val controller = open(WebAdFragment::class.java, "http://localhost/ad.html")
        val page = fragment<WebAdFragment>(controller)
        assertEquals("http://localhost/ad.html", shadowOf(webView(page.binding!!.llContainerWeb)).lastLoadedUrl)
        controller.get().onBackPressed()
        assertTrue(controller.get().isFinishing)
    }

    /**
     * A minimal main-frame GET request with a user gesture. It is enough to drive
     * shouldOverrideUrlLoading directly.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * Descends through first children until it reaches a WebView. Every view on that chain before
     * the WebView must be a ViewGroup, or the cast throws.
     */
    private fun webView(container: View): WebView {
        var view = container
        while (view !is WebView) view = (view as android.view.ViewGroup).getChildAt(0)
        return view
    }

    /**
     * The web URL is put in the page's argument bundle under "key_string_web_url" only when one is
     * given. Otherwise the bundle stays empty.
     */
    private fun open(page: Class<*>, url: String? = null) =
        openPage(page, Bundle().apply { url?.let { putString("key_string_web_url", it) } })
}
