/*
 * Drives the home list, the group chat feed and the red-packet page through MainActivity and
 * CommonActivity against TestBackend. Chat state lives in KvUtil: key_chat_history_end{group}
 * holds a group's last message for the home preview, key_chat_history_list{group} its saved
 * history, and key_chat_pot1 the first group's unread count. Tests write these keys before opening
 * pages. Time runs on two clocks: RxJava's computation scheduler, swapped for a TestScheduler
 * where a test needs exact ticks and reset in tearDown, and the main looper, which advance and
 * advanceUntil move 100 ms at a time while sleeping briefly so server replies can post.
 */
package com.caldavio.citypackage.ui

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.caldavio.backend.BackendServer
import com.caldavio.citypackage.InitManager
import com.caldavio.citypackage.R
import com.caldavio.citypackage.TestBackend
import com.caldavio.citypackage.ad.RewardAdManager
import com.caldavio.citypackage.base.CommonActivity
import com.caldavio.citypackage.constants.BaseNameConstants.KEY_BUNDLE_FRAG
import com.caldavio.citypackage.constants.BaseNameConstants.KEY_CLASS
import com.caldavio.citypackage.db.ChatItemBean as DbChat
import com.caldavio.citypackage.model.bean.ChatItemBean
import com.caldavio.citypackage.model.net.NetManager
import com.caldavio.citypackage.model.repository.HomeRepository
import com.caldavio.citypackage.model.repository.MineRepository
import com.caldavio.citypackage.model.repository.SplashRepository
import com.caldavio.citypackage.ui.activity.MainActivity
import com.caldavio.citypackage.ui.adapter.ChatMultiTypeDelegate
import com.caldavio.citypackage.ui.dialog.RedpackageDialog
import com.caldavio.citypackage.ui.fragment.ChatFragment
import com.caldavio.citypackage.ui.fragment.HomeFragment
import com.caldavio.citypackage.ui.fragment.RedpackageFragment
import com.caldavio.citypackage.ui.fragment.SystemFragment
import com.caldavio.citypackage.utils.GsonUtil
import com.caldavio.citypackage.utils.KvUtil
import com.caldavio.citypackage.utils.getBalancebyUserAmount
import com.google.gson.Gson
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HomeChatTest {

    @Before
    fun setUp() {
        TestBackend.start()
        BackendServer.reset()
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun homeListsGroupsWithStoredPreviewsRefreshesAndOpensPages() {
        // Group 1 starts with 5 unread, which its red dot shows.
        KvUtil.encodeInt("key_chat_pot1", 5)
        // The stored last messages feed the previews. Text shows as name:content, a packet as an
        // @-you line ending in [红包], and an image as name:[图片].
        stored(1, chat("charset", "小红", "你好"))
        stored(2, chat("redpackage", "阿强", "红包"))
        stored(3, chat("image", "老王", "p.png"))
        // The account is credited before home loads, and the header later shows this as 0.30元.
        runBlocking { HomeRepository().openRedpackage("fallRedpackage") }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val home = main.supportFragmentManager.findFragmentByTag("tab0") as HomeFragment
        TestBackend.waitUntil { home.list.size == 4 }
        // The system message row always comes last, with group id -1.
        assertEquals(listOf(1, 2, 3, -1), home.list.map { it.groupId })
        assertEquals(listOf("全城红包群", "福利红包群", "好运来红包群", "系统消息"), home.list.map { it.name })
        assertEquals(listOf("小红:你好", "有人@你阿强[红包]", "老王:[图片]", "欢迎来到全城红包群"), home.list.map { it.desc })
        TestBackend.waitUntil { home.binding!!.tvWithdraw.text.toString() == "0.30元" }
        val rv = laidOut(home.binding!!.rvList)
        // Only row 0 has unread messages, and only the row whose preview is a packet shows the
        // packet icon.
        assertEquals("5", row(rv, 0).requireViewById<TextView>(R.id.tv_red_dot).text.toString())
        assertEquals(View.GONE, row(rv, 1).requireViewById<View>(R.id.tv_red_dot).visibility)
        assertEquals(View.VISIBLE, row(rv, 1).requireViewById<View>(R.id.iv_redpackage).visibility)
        assertEquals(View.GONE, row(rv, 0).requireViewById<View>(R.id.iv_redpackage).visibility)

        // Group 3's stored message becomes a game item, previewed as [主线任务]. key_chat_first_open
        // is set false before the refresh, and the later steps depend on chatList being filled.
        stored(3, chat("game", "老王", "救我"))
        KvUtil.encodeBoolean("key_chat_first_open", false)
        // From here on, only advanceTimeBy moves the home's RxJava timers.
        val ticks = TestScheduler().also { s -> RxJavaPlugins.setComputationSchedulerHandler { s } }
        home.onRefresh(home.binding!!.srl)
        TestBackend.waitUntil { home.list.size == 4 && home.list[2].desc == "老王:[主线任务]" }
        TestBackend.waitUntil { home.chatList.isNotEmpty() }
        // After 6 s, group 1's preview and count are unchanged. The seventh second brings the
        // first queued message, so the preview changes and the count goes from 5 to 6.
        ticks.advanceTimeBy(6, TimeUnit.SECONDS)
        idle()
        assertEquals("小红:你好" to 5, home.list[0].desc to home.list[0].pot)
        ticks.advanceTimeBy(1, TimeUnit.SECONDS)
        idle()
        assertEquals("小红:大家好，今天的红包来啦", text(row(laidOut(rv), 0), R.id.tv_desc))
        assertEquals("6", text(row(rv, 0), R.id.tv_red_dot))
        // A refresh while messages are still queued keeps chatList as it was and the count at 6.
        // Only the preview goes back to the stored one.
        val pending = home.chatList.toList()
        home.onRefresh(home.binding!!.srl)
        TestBackend.waitUntil { home.list.size == 4 && home.list[0].desc == "小红:你好" }
        assertEquals(pending to 6, home.chatList to home.list[0].pot)
        // Sixty more seconds drain the queue and fetch a new batch of four, and seven more show
        // its first. That makes five shown in all, talkIds and ids 1 to 5, with the count at 5 + 5
        // = 10.
        ticks.advanceTimeBy(60, TimeUnit.SECONDS)
        idle()
        TestBackend.waitUntil { home.chatList.size == 4 }
        ticks.advanceTimeBy(7, TimeUnit.SECONDS)
        idle()
        assertEquals((1..5).toList(), home.chatHistoryList.map { it.talkId })
        assertEquals((1..5).toList(), home.chatHistoryList.map { it.id })
        assertEquals("阿强:我刚提现到账了" to 10, home.list[0].desc to home.list[0].pot)

        // A group row opens ChatFragment with the group's id and name. The system row opens
        // SystemFragment.
        row(laidOut(rv), 0).performClick()
        val chatIntent = shadowOf(main).nextStartedActivity
        assertEquals(ChatFragment::class.java, chatIntent.getSerializableExtra(KEY_CLASS))
        val args = chatIntent.getBundleExtra(KEY_BUNDLE_FRAG)!!
        assertEquals(1, args.getInt("key_group_id"))
        assertEquals("全城红包群", args.getString("key_group_name"))
        row(rv, 3).performClick()
        assertEquals(SystemFragment::class.java, shadowOf(main).nextStartedActivity.getSerializableExtra(KEY_CLASS))
        controller.pause().stop().destroy()
    }

    @Test
    fun chatFeedsInOrderBlocksUntilClaimedAndRestoresHistory() {
        // The server's ad config lets the claim's reward video run, and a zero lastTimeMill keeps
        // it clear of the throttle.
        InitManager.adPositonConfigBeanList = runBlocking { SplashRepository().getAdConfig().data }
        RewardAdManager.instance.lastTimeMill = 0
        val controller = chat(1, "全城红包群")
        var chat = fragment<ChatFragment>(controller)
        assertEquals("全城红包群", chat.binding!!.tvCommonTitle.text.toString())
        // Three talks appear first, then one every few seconds, until the feed stops at 11: talks
        // 1 to 8, then 1 to 3 again.
        TestBackend.waitUntil { chat.list.size >= 3 }
        advanceUntil { chat.list.size == 11 }
        assertEquals(listOf(1, 2, 3, 4, 5, 6, 7, 8, 1, 2, 3), chat.list.map { it.talkId })
        // Thirty more seconds add nothing, because the feed is held by a packet that must be
        // claimed.
        advance(30)
        assertEquals(11, chat.list.size)

        val before = balance()
        // Claiming row 10 goes straight to RedpackageFragment and leaves no dialog. That page
        // shows 小红's name and exactly the amount the balance rose by.
        claim(chat, 10)
        assertTrue(chat.childFragmentManager.fragments.none { it is RedpackageDialog })
        val packetIntent = shadowOf(controller.get()).nextStartedActivity
        assertEquals(RedpackageFragment::class.java, packetIntent.getSerializableExtra(KEY_CLASS))
        assertEquals("小红", packetIntent.getBundleExtra(KEY_BUNDLE_FRAG)!!.getString("key_username"))
        val page = Robolectric.buildActivity(CommonActivity::class.java, packetIntent).setup()
        val packet = fragment<RedpackageFragment>(page)
        TestBackend.waitUntil { packet.binding!!.tvAmount.text.isNotEmpty() }
        assertEquals("小红的红包", packet.binding!!.tvUsername.text.toString())
        assertEquals(getBalancebyUserAmount(balance() - before), packet.binding!!.tvAmount.text.toString())
        assertTrue(balance() > before)
        // With the packet claimed, the feed goes on to a twelfth message.
        advanceUntil { chat.list.size == 12 }

        // Reopening the group restores the last ten saved messages into the list. The stored talk
        // 3 row, the one with a nonzero id, keeps status 1.
        controller.pause().stop().destroy()
        val again = chat(1, "全城红包群")
        chat = fragment(again)
        TestBackend.waitUntil { chat.binding!!.tvWithdraw.text.toString() == "¥${getBalancebyUserAmount(balance())}提现" }
        assertEquals(chat.chatHistoryList.takeLast(10).map { it.chatContent }, chat.list.map { it.chatContent })
        assertEquals(1, chat.list.single { it.talkId == 3 && it.id != 0 }.status)
    }

    @Test
    fun claimingAFirstTalkPacketLeavesTheFeedStoppedOnTheNextBlockingOne() {
        InitManager.adPositonConfigBeanList = runBlocking { SplashRepository().getAdConfig().data }
        RewardAdManager.instance.lastTimeMill = 0
        val chat = fragment<ChatFragment>(chat(1, "全城红包群"))
        TestBackend.waitUntil { chat.list.size >= 3 }
        // Claiming an earlier packet at row 2 does not release the later one, so the feed still
        // stops at 11 after thirty more seconds.
        claim(chat, 2)
        advanceUntil { chat.list.size == 11 }
        advance(30)
        assertEquals(11, chat.list.size)
    }

    @Test
    fun chatFeedGoesOnAfterAnEmptySavedHistoryAndFailedRequests() {
        // An empty saved history for group 3 still lets that group's feed start.
        KvUtil.encodeString("key_chat_history_list3", "[]")
        val restored = fragment<ChatFragment>(chat(3, "好运来红包群"))
        advanceUntil { restored.list.isNotEmpty() }

        // Nothing answers on port 1: the first talks and the next batch fail until the server is back.
        NetManager.baseUrl = "http://localhost:1/"
        val chat = fragment<ChatFragment>(chat(2, "福利红包群"))
        // For 8 s the server is unreachable and the list stays empty. TestBackend.start sees the
        // changed baseUrl and points NetManager back, and the feed retries until it fills.
        advance(8)
        assertTrue(chat.list.isEmpty())
        TestBackend.start()
        advanceUntil { chat.list.size >= 3 }
    }

    @Test
    fun recreatedPacketPageShowsTheGrantedAmountWithoutPayingAgain() {
        val page = openPage(RedpackageFragment::class.java, Bundle().apply { putString("key_username", "小红") })
        TestBackend.waitUntil { fragment<RedpackageFragment>(page).binding!!.tvAmount.text.isNotEmpty() }
        val amount = fragment<RedpackageFragment>(page).binding!!.tvAmount.text.toString()
        val paid = balance()
        // The recreated fragment must show the same amount without a second payment, so the
        // balance stays at its paid value.
        page.recreate()
        val packet = fragment<RedpackageFragment>(page)
        TestBackend.waitUntil { packet.binding!!.tvAmount.text.isNotEmpty() }
        assertEquals(amount, packet.binding!!.tvAmount.text.toString())
        assertEquals(paid, balance())
    }

    @Test
    fun historyKeepsTheLatestHundredAndPagesByTenToTheEnd() {
        // Group 2 has 100 saved messages, h0 to h99, and group 3 has ten. Opening group 2 shows
        // the newest ten.
        KvUtil.encodeString("key_chat_history_list2", Gson().toJson((0 until 100).map { chat("charset", "u", "h$it") }))
        KvUtil.encodeString("key_chat_history_list3", Gson().toJson((0 until 10).map { chat("charset", "u", "t$it") }))
        val controller = chat(2, "福利红包群")
        val chat = fragment<ChatFragment>(controller)
        assertEquals((90 until 100).map { "h$it" }, chat.list.map { it.chatContent })
        // Each pull prepends ten older messages, so nine pulls reach all 100. A tenth pull finds
        // nothing left and shows the toast 没有更多消息.
        repeat(9) { pull(chat) }
        assertEquals((0 until 100).map { "h$it" }, chat.list.map { it.chatContent })
        ShadowToast.reset()
        pull(chat)
        assertEquals("没有更多消息", toast())
        // The feed then adds a 101st message. Pausing saves the latest 100, so h0 drops out and
        // the new message is last.
        advanceUntil { chat.list.size == 101 }
        controller.pause()
        val saved = GsonUtil.fromJsonArray(KvUtil.decodeString("key_chat_history_list2"), ChatItemBean::class.java)
        assertEquals(100, saved.size)
        assertEquals("h1", saved.first().chatContent)
        assertEquals("福利群开张了", saved.last().chatContent)

        val small = fragment<ChatFragment>(chat(3, "好运来红包群"))
        // With exactly ten saved, the very first pull already has nothing more.
        assertEquals(10, small.list.size)
        ShadowToast.reset()
        pull(small)
        assertEquals("没有更多消息", toast())
    }

    @Test
    fun rescueItemBringsMainToTheSecondTab() {
        val mainController = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mainController.get()
        // Group 3's history is a single game item. Its iv_game click starts MainActivity, the
        // existing main switches to tab1, and the item's isBlock() reads 0 afterwards.
        KvUtil.encodeString("key_chat_history_list3", Gson().toJson(listOf(chat("game", "老王", "救我"))))
        val controller = chat(3, "好运来红包群")
        val chat = fragment<ChatFragment>(controller)
        row(laidOut(chat.binding!!.rvList), 0).requireViewById<View>(R.id.iv_game).performClick()
        idle()
        assertEquals(MainActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
        assertFalse(main.supportFragmentManager.findFragmentByTag("tab1")!!.isHidden)
        assertTrue(main.supportFragmentManager.findFragmentByTag("tab0")!!.isHidden)
        assertEquals(0, chat.list[0].isBlock())
        mainController.pause().stop().destroy()
    }

    @Test
    fun delegatePicksLayoutTypeByChatTypeSubTypeAndSide() {
        val delegate = ChatMultiTypeDelegate()
        // Builds one database row with the given chat type, self flag and sub-type, and asks for
        // its view type.
        fun type(chatType: String?, self: Int = 0, sub: String? = null) =
            delegate.getItemType(listOf(DbChat("", 0, 0, "u", "c", chatType, 1, self, sub, null, 1)), 0)
        assertEquals(ChatMultiTypeDelegate.TEXT_TYPE, type("charset"))
        // A self flag of 2 or 1 gives the self variant for text and images, but a redpackage with
        // self 1 keeps REDPACKAGE_TYPE.
        assertEquals(ChatMultiTypeDelegate.TEXT_TYPE_SELF, type("charset", 2))
        assertEquals(ChatMultiTypeDelegate.IMAGE_TYPE, type("image"))
        assertEquals(ChatMultiTypeDelegate.IMAGE_TYPE_SELF, type("image", 1))
        assertEquals(ChatMultiTypeDelegate.REDPACKAGE_TYPE, type("redpackage", 1))
        // Sub-types only refine redpackage. An unknown sub-type falls back to REDPACKAGE_TYPE, and
        // on a charset item the rain sub-type is ignored.
        assertEquals(ChatMultiTypeDelegate.SCRATCH_TYPE, type("redpackage", sub = "redpackage_scratch_card"))
        assertEquals(ChatMultiTypeDelegate.ANSWER_TYPE, type("redpackage", sub = "redpackage_answer"))
        assertEquals(ChatMultiTypeDelegate.SUPER_REDPACKAGE_TYPE, type("redpackage", sub = "redpackage_special"))
        assertEquals(ChatMultiTypeDelegate.REDPACKAGE_RAIN_TYPE, type("redpackage", sub = "redpackage_rain"))
        assertEquals(ChatMultiTypeDelegate.REDPACKAGE_TYPE, type("redpackage", sub = "other"))
        assertEquals(ChatMultiTypeDelegate.TEXT_TYPE, type("charset", sub = "redpackage_rain"))
        assertEquals(ChatMultiTypeDelegate.SHARE_TYPE, type("redirect"))
        assertEquals(ChatMultiTypeDelegate.RECOMMEND_TYPE, type("download"))
        assertEquals(ChatMultiTypeDelegate.GAME_TYPE, type("game"))
        // An unknown chat type gives OTHER_TYPE, which reuses the text layout.
        assertEquals(ChatMultiTypeDelegate.OTHER_TYPE, type("video"))
        assertEquals(R.layout.item_chat_text, delegate.getLayoutId(ChatMultiTypeDelegate.OTHER_TYPE))
        assertEquals(R.layout.item_chat_redpackage_rain, delegate.getLayoutId(ChatMultiTypeDelegate.REDPACKAGE_RAIN_TYPE))
    }

    /**
     * A message bean with the given type, sender and content, always in group 1.
     */
    private fun chat(type: String, name: String, content: String) = ChatItemBean().apply {
        chatType = type
        userName = name
        chatContent = content
        groupId = 1
    }

    /**
     * Stores bean as the group's last message, the source of its home preview.
     */
    private fun stored(groupId: Int, bean: ChatItemBean) =
        KvUtil.encodeString("key_chat_history_end$groupId", Gson().toJson(bean))

    /**
     * Opens ChatFragment in CommonActivity with the group's id and name as arguments.
     */
    private fun chat(groupId: Int, name: String) = openPage(ChatFragment::class.java, Bundle().apply {
        putInt("key_group_id", groupId)
        putString("key_group_name", name)
    })

    /**
     * Reads the user's current amount straight from the server.
     */
    private fun balance() = runBlocking { MineRepository().center().data!!.userAmount }

    /** Claims the packet in row [position] as a user does: the packet, its dialog's open button, the reward video. */
    private fun claim(chat: ChatFragment, position: Int) {
        row(laidOut(chat.binding!!.rvList), position).requireViewById<View>(R.id.cl_bg).performClick()
        idle()
        chat.childFragmentManager.fragments.filterIsInstance<RedpackageDialog>().single().binding!!.ivOpen.performClick()
        // Waits until the row is marked claimed (status 1), then idles so whatever the claim
        // started can run.
        TestBackend.waitUntil { chat.list[position].status == 1 }
        idle()
    }

    private fun pull(chat: ChatFragment) {
        // Each pull to refresh loads an older page of the saved history.
        chat.onRefresh(chat.binding!!.srl)
        idle()
    }

    /** Moves the main looper's clock on, giving the server's answers real time to arrive. */
    private fun advance(seconds: Long) = repeat((seconds * 10).toInt()) {
        // The 3 ms sleep per 100 ms step lets replies from server threads post before the next
        // idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(3)
    }

    /** Moves the main looper's clock on (the chat waits 4 to 8 s between messages) until the condition holds. */
    private fun advanceUntil(maxSeconds: Int = 120, condition: () -> Boolean) {
        // The condition is checked before each step, so it may pass with no time moved. If it is
        // still false after maxSeconds, the final assert fails.
        repeat(maxSeconds * 10) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(3)
        }
        assertTrue(condition())
    }
}
