/*
 * Robolectric tests of the withdraw page, its dialogs and the withdraw history against the local
 * backend. Balance is set up by grant, which opens the "fallRedpackage" red packet the given
 * number of times through HomeRepository. Server state is then checked directly through
 * MineRepository. Each test waits for the asynchronous option list before tapping rows, and each
 * ends with the result dialog's confirm button finishing the page.
 */
package com.caldavio.citypackage.ui

import android.view.View
import android.widget.ProgressBar
import com.caldavio.backend.BackendServer
import com.caldavio.citypackage.R
import com.caldavio.citypackage.TestBackend
import com.caldavio.citypackage.base.CommonActivity
import com.caldavio.citypackage.constants.BaseNameConstants.KEY_CLASS
import com.caldavio.citypackage.model.repository.HomeRepository
import com.caldavio.citypackage.model.repository.MineRepository
import com.caldavio.citypackage.ui.dialog.WithDrawDialog
import com.caldavio.citypackage.ui.fragment.WithdrawFragment
import com.caldavio.citypackage.ui.fragment.WithdrawHistoryFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WithdrawTest {

    @Before
    fun setUp() {
        TestBackend.start()
        BackendServer.reset()
    }

    @Test
    fun pageShowsOptionsRefusesEmptyInputAndInstantWithdrawalShowsSuccess() {
        // One grant is what the following checks rely on: 0.30 as the amount, one login day, and
        // progress 1 of 7 on the third option.
        grant(1)
        val controller = openPage(WithdrawFragment::class.java)
        val page = fragment<WithdrawFragment>(controller)
        TestBackend.waitUntil { page.list.size == 3 }
        assertEquals("0.30", page.binding!!.tvAmount.text.toString())
        assertEquals("已累计登录1天", page.binding!!.tvLoginDay.text.toString())
        val rv = laidOut(page.binding!!.rvList)
        assertEquals(listOf("新人专享", "每日提现", "连续登录7天"), (0..2).map { text(row(rv, it), R.id.tv_item_name) })
        assertEquals("¥0.3", text(row(rv, 0), R.id.tv_item_reward))
        assertEquals(View.VISIBLE, row(rv, 0).requireViewById<View>(R.id.iv_new_user).visibility)
        assertEquals(View.INVISIBLE, row(rv, 1).requireViewById<View>(R.id.iv_new_user).visibility)
        val pb = row(rv, 2).requireViewById<ProgressBar>(R.id.pb)
        assertEquals(7 to 1, pb.max to pb.progress)

        // Tapping the third option, whose progress is 1 of 7, opens no withdraw dialog.
        row(rv, 2).performClick()
        idle()
        assertTrue(page.childFragmentManager.fragments.none { it is WithDrawDialog })

        row(rv, 0).performClick()
        idle()
        val dialog = page.withDrawDialog.binding!!
        // Validation runs in order. An empty name is refused first, then a whitespace-only
        // account. Neither refusal creates a record on the server.
        dialog.tvConfirm.performClick()
        assertEquals("请输入真实姓名", toast())
        dialog.etName.setText("张三")
        dialog.etAcount.setText("  ")
        dialog.tvConfirm.performClick()
        assertEquals("请输入支付宝账号", toast())
        assertTrue(history().isEmpty())

        // A valid submission of the first option shows the instant result dialog and brings the
        // server balance to 0.
        dialog.etAcount.setText("zhangsan@example.com")
        dialog.tvConfirm.performClick()
        TestBackend.waitUntil { page.withDrawResultDialog.binding != null }
        assertEquals(0L, runBlocking { MineRepository().center().data!!.userAmount })
        page.withDrawResultDialog.binding!!.tvConfirm.performClick()
        idle()
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun delayedWithdrawalShowsServerTextAndHistoryListsNewestFirst() {
        grant(3)
        // One withdrawal is made straight through the repository before the page opens, so the
        // page then lists only two options.
        runBlocking { MineRepository().withDraw("1", "张三", "zhangsan@example.com") }
        val controller = openPage(WithdrawFragment::class.java)
        val page = fragment<WithdrawFragment>(controller)
        TestBackend.waitUntil { page.list.size == 2 }
        row(laidOut(page.binding!!.rvList), 0).performClick()
        idle()
        page.withDrawDialog.binding!!.run {
            etName.setText("张三")
            etAcount.setText("zhangsan@example.com")
            tvConfirm.performClick()
        }
        // This withdrawal gets the delayed result dialog with the server's text, and the balance
        // stays at 1000.
        TestBackend.waitUntil { page.withDrawResultDelayDialog.binding != null }
        assertEquals("提现申请已提交，预计1-3个工作日到账", page.withDrawResultDelayDialog.binding!!.tvDes.text.toString())
        assertEquals(1000L, runBlocking { MineRepository().center().data!!.userAmount })

        page.binding!!.llHistory.performClick()
        val historyIntent = shadowOf(controller.get()).nextStartedActivity
        assertEquals(WithdrawHistoryFragment::class.java, historyIntent.getSerializableExtra(KEY_CLASS))
        // Robolectric only records started intents, so the recorded history intent is launched by
        // hand in a new CommonActivity.
        val records = fragment<WithdrawHistoryFragment>(Robolectric.buildActivity(CommonActivity::class.java, historyIntent).setup())
        TestBackend.waitUntil { records.list.size == 2 }
        val rv = laidOut(records.binding!!.rvList)
        // Newest first: row 0 is the withdrawal just made through the page, still pending, and row
        // 1 is the earlier repository withdrawal.
        assertEquals(listOf("每日提现", "新人专享"), (0..1).map { text(row(rv, it), R.id.tv_name) })
        assertEquals(listOf("¥0.5", "处理中"), listOf(text(row(rv, 0), R.id.tv_amount), text(row(rv, 0), R.id.tv_status)))
        assertEquals("已到账", text(row(rv, 1), R.id.tv_status))

        page.withDrawResultDelayDialog.binding!!.tvConfirm.performClick()
        idle()
        assertTrue(controller.get().isFinishing)
    }

    private fun grant(times: Int) = runBlocking { repeat(times) { HomeRepository().openRedpackage("fallRedpackage") } }

    private fun history() = runBlocking { MineRepository().withdrawHistory().data!! }
}
