/*
 * Shows the home list of chat groups with a system-message row at the end, and runs a simulated
 * live feed for group 1. On resume or pull-to-refresh, fetchData rebuilds the list from the group
 * config and each group's saved last message. Once group 1 has been opened before and no feed is
 * running, start restores the saved queue, history and id counter. countDown then releases one
 * queued message every 6 to 10 seconds into the history and onto group 1's row, raising its unread
 * count, and an empty queue makes getTalks fetch a new batch. onPause stops the timer and saves
 * the count, counter, history and queue so the next start resumes from them.
 */
package com.caldavio.citypackage.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.caldavio.citypackage.AppNavigator
import com.caldavio.citypackage.R
import com.caldavio.citypackage.base.BaseFragment
import com.caldavio.citypackage.constants.PageType
import com.caldavio.citypackage.databinding.FragmentHomeBinding
import com.caldavio.citypackage.model.bean.ChatItemBean
import com.caldavio.citypackage.model.bean.HomeItemBean
import com.caldavio.citypackage.utils.GsonUtil
import com.caldavio.citypackage.utils.KvUtil
import com.caldavio.citypackage.utils.getBalancebyUserAmount
import com.caldavio.citypackage.utils.loadUriImgInFragment
import com.caldavio.citypackage.utils.setPaddingSmart
import com.caldavio.citypackage.viewmodel.HomeViewModel
import com.caldavio.citypackage.viewmodel.MineViewModel
import com.caldavio.common.utils.logTest
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.launch
import java.util.Random
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class HomeFragment : BaseFragment<FragmentHomeBinding>(), OnRefreshListener,
    OnItemClickListener, View.OnClickListener {
    val homeViewModel: HomeViewModel by activityViewModels()
    val mineViewModel: MineViewModel by activityViewModels()
    /**
     * A single Bundle is reused for every chat navigation, and each click overwrites the group id
     * and name keys before passing it on.
     */
    val bundle: Bundle by lazy { Bundle() }
    /**
     * Queue of messages not yet shown, consumed from the front by countDown; getTalks refills it,
     * start restores it and onPause saves it.
     */
    val chatList: MutableList<ChatItemBean> by lazy { mutableListOf() }
    /**
     * Messages already released; pushHistory keeps at most 100 of them and onPause persists them.
     */
    val chatHistoryList: MutableList<ChatItemBean> by lazy { mutableListOf() }
    val gson: Gson by lazy { Gson() }
    /**
     * Backing list shared with the adapter, so every change here needs notifyDataSetChanged before
     * it appears on screen.
     */
    val list: MutableList<HomeItemBean> by lazy { mutableListOf() }
    /**
     * Timer subscription for the feed; fetchData treats a non-null, undisposed value as a running
     * feed.
     */
    var mDisposable: Disposable? = null
    /**
     * Tick at which the next message is released; it grows by 6 to 10 after each release.
     */
    private var delayTime = 0
    /**
     * Unread count shown on group 1's row, capped at 99 by countDown and saved under the group-1
     * count key.
     */
    var pot = 0

    override fun initData() {
        super.initData()
        binding?.run {
            clRoot.setPaddingSmart()
            tvCommonTitle.text = "聊天群"
            srl.setEnableLoadMore(false)
            srl.setOnRefreshListener(this@HomeFragment)
            rvList.adapter = adapter
            adapter.setOnItemClickListener(this@HomeFragment)
            ivWithdraw.setOnClickListener(this@HomeFragment)


            // The balance text follows mineViewModel.datas, and a null value shows the failure
            // text instead of an amount.
            observe(mineViewModel.datas) {
                if (it != null) {
                    tvWithdraw.text = getBalancebyUserAmount(it.userAmount).plus("元")
                } else {
                    tvWithdraw.text = "获取失败"
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_withdraw -> {
                AppNavigator.navigation(
                    activity, PageType.Withdraw.redirectUrl
                )
            }

        }
    }

    /**
     * The adapter renders the shared list, so rows change only through list mutations followed by
     * notifyDataSetChanged.
     */
    val adapter: BaseQuickAdapter<HomeItemBean, BaseViewHolder> by lazy {
        object : BaseQuickAdapter<HomeItemBean, BaseViewHolder>(
            R.layout.item_home, list
        ) {

            override fun convert(holder: BaseViewHolder, item: HomeItemBean) {
                val ivHeader: ImageView = holder.getView(R.id.iv_header)
                val tvRedDot: TextView = holder.getView(R.id.tv_red_dot)
                tvRedDot.text = item.pot.toString()
                // The badge shows the item's count and is hidden when that count is zero.
                tvRedDot.visibility = if (item.pot == 0) View.GONE else View.VISIBLE
                // Only the first header URL is loaded, and no image is set when the URL list is
                // null.
                item.headImagesUrl?.let { ivHeader.loadUriImgInFragment(this@HomeFragment, it[0]) }

                holder.setText(R.id.tv_title, item.name)
                // This matches the red-packet form built in fetchData and countDown, which has the
                // mention prefix and no colon; the two four-character spans colour the
                // four-character prefix and the four-character bracketed tag at the end.
                if (item.desc.contains("有人@你") && !item.desc.contains(":")) {
                    val stringBuilder = SpannableStringBuilder(item.desc)
                    stringBuilder.setSpan(
                        ForegroundColorSpan(Color.RED),
                        0,
                        4,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    stringBuilder.setSpan(
                        ForegroundColorSpan(Color.RED),
                        stringBuilder.length - 4,
                        stringBuilder.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    holder.setText(R.id.tv_desc, stringBuilder)
                } else {
                    holder.setText(R.id.tv_desc, item.desc)
                }
                // The red-packet icon is shown only for group 2.
                if (item.groupId != 2) {
                    holder.setGone(R.id.iv_redpackage, true)
                } else {
                    holder.setGone(R.id.iv_redpackage, false)
                }
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fetchData()
        getAmount()
    }

    /**
     * 获取主页群组列表数据
     */
    private fun fetchData() {
        lifecycleScope.launch {
            val entity = homeViewModel.getGroupsConfig()
            // The refresh indicator is stopped before the result check, so a failed request does
            // not leave it spinning.
            finishRefreshAndLoadMore()
            if (entity.isSuccess) {
                entity.data?.let {
                    // The list is rebuilt only on success with data; otherwise the previous rows
                    // stay.
                    list.clear()
                    // A running feed (no pause since it started) is newer than what was saved, so
                    // its count and queue are kept; only a stopped one is restored.
                    val running = mDisposable?.isDisposed == false
                    it.forEach { bean ->
                        val lastChatJson =
                            KvUtil.decodeString("key_chat_history_end${bean.groupId}")
                        // The last message uses the same per-type text format as countDown, and a
                        // group with nothing saved shows a default line.
                        val desc = if (lastChatJson.isNotEmpty()) {
                            val lastChat = GsonUtil.parseJsonToBean(lastChatJson, ChatItemBean::class.java)
                            when (lastChat.chatType) {
                                "charset" -> {
                                    "${lastChat.userName}:${lastChat.chatContent}"
                                }

                                "redpackage" -> {
                                    "有人@你" + "${lastChat.userName}[红包]"
                                }

                                "image" -> {
                                    "${lastChat.userName}:[图片]"
                                }

                                else -> {
                                    "${lastChat.userName}:[主线任务]"
                                }
                            }
                        } else {
                            "群内最新消息"
                        }
                        bean.desc = desc
                        // Only group 1 gets the local unread count; other groups keep the count
                        // that came with the config.
                        if (bean.groupId == 1) {
                            if (!running) pot = KvUtil.decodeInt("key_chat_pot${bean.groupId}")
                            bean.pot = pot
                        }
                        list.add(bean)
                    }
                    // Trailing system row with groupId -1, which onItemClick sends to the system
                    // page instead of a chat.
                    list.add(
                        HomeItemBean(
                            null,
                            -1,
                            "欢迎来到全城红包群",
                            "系统消息",
                            0
                        )
                    )
                    adapter.notifyDataSetChanged()
                    // The feed starts only after group 1 has been opened once (the flag defaults
                    // to true until onItemClick clears it) and only while no timer runs, so a
                    // pull-to-refresh does not restart it.
                    if (!KvUtil.decodeBoolean("key_chat_first_open", true) && !running) {
                        start()
                    }
                }
            }
        }
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        //跳转到不同群聊页面
        val groupId = list[position].groupId
        val name = list[position].name

        // groupId -1 marks the system row added in fetchData.
        if (groupId != -1) {
            if (groupId == 1) {
                // Opening group 1 clears the first-open flag, so the next fetchData, for example
                // on returning here, can start the feed.
                KvUtil.encodeBoolean("key_chat_first_open", false)
            }
            bundle.putInt("key_group_id", groupId)
            bundle.putString("key_group_name", name)
            AppNavigator.navigation(
                activity, PageType.Chat.redirectUrl, PageType.Chat.type, bundle
            )

        } else {
            AppNavigator.navigation(
                activity, PageType.System.redirectUrl
            )
        }

    }

    /**
     * 获取群聊消息列表
     */
    private fun getTalks(groupId: Int) {
        lifecycleScope.launch {
            logTest("get talks")
            val entity = homeViewModel.getTalks(groupId)
            if (entity.isSuccess) {
                entity.data?.let {
                    chatList.clear()
                    // Ids continue from chatId: with chatId 5 and a batch of three, they become 6,
                    // 7 and 8, and chatId ends at 8.
                    chatList.addAll(it.map { bean ->
                        chatId++
                        bean.id = chatId
                        bean
                    })
                    // The timer is restarted from zero for the new batch.
                    countDown()
                }
            }
        }
    }

    /**
     * Last assigned message id; onPause persists it and start restores it.
     */
    var chatId = 0

    /**
     * 群聊倒计时逻辑
     */
    private fun countDown() {
        // The previous timer is disposed first so that two subscriptions never release from the
        // same queue.
        mDisposable?.dispose()
        delayTime = 6
        // interval emits 0, 1, 2 and so on, one per second on the main thread; a message is
        // released only on the tick equal to delayTime, so the first one comes at 6 seconds.
        mDisposable =
            Flowable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it.toInt() == delayTime) {
                        // Every pending message is out: the next batch restarts the timer.
                        if (chatList.isEmpty()) return@subscribe getTalks(1)
                        val bean = chatList[0]
                        pushHistory(bean)
                        chatList.removeAt(0)//添加到群聊历史中并移除掉

                        val desc = when (bean.chatType) {
                            "charset" -> {
                                "${bean.userName}:${bean.chatContent}"
                            }

                            "redpackage" -> {
                                "有人@你" + "${bean.userName}[红包]"
                            }

                            "image" -> {
                                "${bean.userName}:[图片]"
                            }

                            else -> {
                                "${bean.userName}:[主线任务]"
                            }
                        }
                        list.forEach { homeBean ->
                            if (homeBean.groupId == 1) {
                                //更新首页群组未读数据
                                homeBean.desc = desc
                                // The count stops at 99: 98 becomes 99, and 99 stays 99.
                                if (pot != 99) {
                                    pot += 1
                                }
                                homeBean.pot = pot
                            }
                        }
                        // After the notify, the next release tick moves 6 to 10 seconds later,
                        // because nextInt(5) gives 0 to 4; a release at 6 puts the next one
                        // between 12 and 16.
                        adapter.notifyDataSetChanged()

                        //下次发言时间
                        delayTime += (6 + Random().nextInt(5))
                    }
                }
    }

    /**
     * 添加至聊天历史纪录
     */
    private fun pushHistory(bean: ChatItemBean) {
        // The oldest entry is dropped at 100, so the history never exceeds 100 messages.
        if (chatHistoryList.size >= 100) {
            chatHistoryList.removeAt(0)
        }
        chatHistoryList.add(bean)
    }

    override fun onPause() {
        super.onPause()
        // Disposing here marks the feed as stopped, so the next fetchData restores the saved count
        // and restarts the feed through start.
        mDisposable?.dispose()
        KvUtil.encodeInt("key_chat_pot1", pot)
        KvUtil.encodeInt("key_chat_current_id", chatId)
        // History is written only when it is non-empty, while the queue is always written; an
        // empty queue is stored as an empty JSON array.
        if (chatHistoryList.size > 0) {
            KvUtil.encodeString("key_chat_history_list1", gson.toJson(chatHistoryList))
        }

        KvUtil.encodeString("key_chat_list1", gson.toJson(chatList))
    }

    /**
     * 恢复已保存的聊天数据并开始倒计时
     */
    private fun start() {
        // The history is replaced, not merged, with the saved copy.
        val history = KvUtil.decodeString("key_chat_history_list1")
        chatHistoryList.clear()
        if (history.isNotEmpty()) {
            chatHistoryList.addAll(GsonUtil.fromJsonArray(history, ChatItemBean::class.java))
        }
        val queue = KvUtil.decodeString("key_chat_list1")
        chatList.clear()
        chatList.addAll(GsonUtil.fromJsonArray(queue, ChatItemBean::class.java))
        chatId = KvUtil.decodeInt("key_chat_current_id", 0)
        // With nothing queued, a fresh batch is fetched; otherwise the saved queue resumes, with a
        // new 6-second lead before the first release.
        if (chatList.isEmpty()) {
            getTalks(1)
        } else {
            countDown()
        }
    }

    /**
     * 获取余额
     */
    private fun getAmount() {
        // This only calls mineViewModel.center(); the balance text changes through the observer
        // set in initData.
        lifecycleScope.launch {
            mineViewModel.center()
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads the groups and the balance, and because onPause disposed the timer,
        // fetchData treats the feed as stopped and restores it.
        fetchData()
        getAmount()
    }
}
