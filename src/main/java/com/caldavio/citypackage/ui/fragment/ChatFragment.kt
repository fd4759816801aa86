/*
 * Runs a group-chat screen that shows messages in a RecyclerView one at a time, with random pauses
 * between them, and halts on some messages until a red packet is claimed. fetchData restores the
 * saved history for the group, or loads the first talks from the server. It then queues any
 * fetched-but-unshown messages into channel, followed by a null. start() drains channel, showing
 * each message after a delay and calling getTalks on each null, which queues the next server batch
 * plus another null. A message whose isBlock() is 1 suspends the consumer on block until
 * onItemChildClick sends false or onDestroyView closes it; onPause saves history, the pending
 * queue and chatId per groupId.
 */
package com.caldavio.citypackage.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.caldavio.citypackage.AppNavigator
import com.caldavio.citypackage.R
import com.caldavio.citypackage.ad.AdManager
import com.caldavio.citypackage.ad.bean.AdPositonType
import com.caldavio.citypackage.constants.PageType
import com.caldavio.citypackage.databinding.FragmentChatBinding
import com.caldavio.citypackage.model.bean.ChatItemBean
import com.caldavio.citypackage.model.bean.IndexBean
import com.caldavio.citypackage.ui.dialog.RedpackageDialog
import com.caldavio.citypackage.utils.GsonUtil
import com.caldavio.citypackage.utils.KvUtil
import com.caldavio.citypackage.utils.getBalancebyUserAmount
import com.caldavio.citypackage.utils.loadUriBitmapInFragment
import com.caldavio.citypackage.utils.loadUriImgInFragment
import com.caldavio.citypackage.utils.setPaddingSmart
import com.caldavio.citypackage.viewmodel.HomeViewModel
import com.caldavio.citypackage.viewmodel.MineViewModel
import com.caldavio.common.utils.logTest
import com.caldavio.common.utils.logeTest

import dagger.hilt.android.AndroidEntryPoint

import java.util.Random

import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * All coroutines here run on lifecycleScope, so they are cancelled when the fragment's lifecycle
 * is destroyed.
 */
@AndroidEntryPoint
class ChatFragment : Hilt_ChatFragment(), OnRefreshListener, OnItemChildClickListener,
    View.OnClickListener {

    /**
     * Buffer of 50 entries: a non-null entry is a message to show, null tells the consumer in
     * start() to fetch the next batch, and send suspends while 50 entries are waiting.
     */
    val channel by lazy { Channel<ChatItemBean?>(50) }//消息管道
    /**
     * Rendezvous channel used as a pause switch. receiveCatching() suspends until a red packet is
     * claimed (sends false) or onDestroyView closes it (returns closed).
     */
    val block by lazy { Channel<Boolean>() }//阻塞

    /**
     * Activity-scoped; its datas drive the withdraw label and getAmount calls center() on every
     * resume.
     */
    val mineViewModel by activityViewModels<MineViewModel>()
    val homeViewModel by activityViewModels<HomeViewModel>()
    val redpackageDialog by lazy { RedpackageDialog() }

    /**
     * Current batch, from the server in getTalks or from the saved queue in fetchData, before it
     * is queued into channel.
     */
    val chatList by lazy { mutableListOf<ChatItemBean>() }//记录聊天记录
    /**
     * Copy of the restored history that recoverHistory pages through; it is filled only when saved
     * history exists.
     */
    val chats by lazy { mutableListOf<ChatItemBean>() }//记录聊天记录

    /**
     * Rolling record of shown messages, capped at 100 by pushHistory and written out in onPause;
     * red-packet claims are copied into it by id.
     */
    val chatHistoryList by lazy { mutableListOf<ChatItemBean>() }//记录聊天记录

    /**
     * Set by recoverHistory once the oldest page of chats has been added; after that onRefresh
     * only shows a toast.
     */
    private var isEnd = false//没有更多数据
    /**
     * Last id handed out; getTalks gives each server message ++chatId, and initData and onPause
     * restore and save it so ids keep rising across visits.
     */
    var chatId = 0//聊天记录id

    val gson by lazy { Gson() }
    val bundle by lazy { Bundle() }
    /**
     * Stays -1 when there are no arguments; it suffixes every cache key, so each group keeps its
     * own history and queue.
     */
    var groupId = -1
    /**
     * Count of ten-message pages of chats shown so far; onRefresh raises it before calling
     * recoverHistory.
     */
    private var page = 1
    /**
     * Backing list of the adapter, in display order, oldest first.
     */
    val list by lazy { mutableListOf<ChatItemBean>() }
    /**
     * Seconds the consumer waits before each entry: 4 for the first, then 4 to 8 after each shown
     * message.
     */
    private var delayTime = 4

    override fun initData() {
        super.initData()
        binding?.run {
            // chatId and groupId must be set before fetchData, since new ids and every cache key
            // are built from them.
            chatId = KvUtil.decodeInt("key_chat_current_id", 0)
            clRoot.setPaddingSmart()
            arguments?.let {
                tvCommonTitle.text = it.getString("key_group_name")
                groupId = it.getInt("key_group_id")
            }
            //刷新加载
            srl.setEnableLoadMore(false)//禁用加载更多功能
            srl.setOnRefreshListener(this@ChatFragment)//设置下拉刷新监听器
            rvList.adapter = adapter
            //点击事件
            adapter.addChildClickViewIds(R.id.iv_game, R.id.cl_bg)
            adapter.setOnItemChildClickListener(this@ChatFragment)
            ivWithdraw.setOnClickListener(this@ChatFragment)
            ivCommonBack.setOnClickListener(this@ChatFragment)
            observe(mineViewModel.datas) { datas ->
                datas?.let {
                    val balance = getBalancebyUserAmount(it.userAmount)
                    tvWithdraw.text = "¥${balance}提现"
                }
            }
            lifecycleScope.launchWhenResumed {
            }
            fetchData()
        }
    }

    /**
     * 获取聊天内容
     */
    private fun fetchData() {
        // Producer coroutine. With saved history it shows the newest page, then re-queues the
        // unshown messages saved as key_chat_list; without it, it shows the first server talks at
        // once and queues only a null.
        lifecycleScope.launch {
            //从缓存中获取数据
            val chatHist = KvUtil.decodeString("key_chat_history_list" + groupId)
            if (!TextUtils.isEmpty(chatHist)) {
                chatHistoryList.clear()
                chats.clear()
                val historyArray = GsonUtil.fromJsonArray(chatHist, ChatItemBean::class.java)
                chatHistoryList.addAll(historyArray)
                chats.addAll(chatHistoryList)
                recoverHistory()
                if (list.isNotEmpty()) binding?.rvList?.smoothScrollToPosition(list.size - 1)
                if (list.lastOrNull()?.isBlock() == 1) {//继续阻塞
                    logTest("block")
                    // When the last restored message is blocking, the saved queue is held back
                    // here until a claimed red packet sends false; if block is closed instead, the
                    // sends below are skipped because channel is closed too.
                    block.receiveCatching().getOrNull()
                }
            } else {
                //没有缓存则从服务器获取首次消息
                val entity = homeViewModel.getFirstTalks(groupId)
                if (entity.isSuccess()) {
                    entity.data?.let { chats ->
                        chatHistoryList.addAll(chats)
                        // First talks skip the per-message delay and go straight to the screen
                        // through setData.
                        setData(chats)
                    }
                }
                // Sentinel so the consumer requests the next batch once the first talks are shown,
                // or after a failed request.
                if (!channel.isClosedForSend) channel.send(null)
                return@launch
            }
            // tempList mirrors this saved queue, so messages still unshown at the next onPause are
            // saved again.
            val chatListStr = KvUtil.decodeString("key_chat_list" + groupId)
            chatList.clear()
            val chatArray = GsonUtil.fromJsonArray(chatListStr, ChatItemBean::class.java)
            chatList.addAll(chatArray)
            //存到temp里面，用于缓存
            tempList.clear()
            tempList.addAll(chatList)
            if (chatList.isNotEmpty()) {
                for (chat in chatList) {
                    // Each send may suspend while channel holds 50 entries, which paces this loop
                    // to the consumer.
                    if (!channel.isClosedForSend) channel.send(chat)
                }
            }
            // The trailing null makes the consumer fetch a new batch once the restored queue is
            // used up.
            if (!channel.isClosedForSend) channel.send(null)
        }
        // Starts the consumer at once in its own coroutine; it waits on channel until the producer
        // above sends.
        start()
    }


    /**
     * 获取用户金额
     */
    private fun getAmount() {
        lifecycleScope.launch {
            mineViewModel.center()
        }
    }

    /**
     * 获取聊天内容
     */
    private fun getTalks() {
        lifecycleScope.launch {
            logTest("get talks")
            // Runs only when the consumer takes a null, and each request ends with at most one new
            // null, so requests never overlap.
            val entity = homeViewModel.getTalks(groupId)
            if (!entity.isSuccess()) {
                // A failed request is asked again after the next wait, so the feed goes on.
                if (!channel.isClosedForSend) channel.send(null)
                return@launch
            }
            entity.data?.let { chats ->
                chatList.clear()
                // apply returns each item itself, so the new ids land on the same objects later
                // sent into channel, history and tempList.
                val chatListForData = chats.map {
                    it.apply {
                        id = ++chatId
                    }
                }
                chatList.addAll(chatListForData)
                //存到temp里面，用于缓存
                tempList.clear()
                // start() removes each message from tempList as it is shown, so it keeps only the
                // part of the batch not yet on screen.
                tempList.addAll(chatList)
                //获取从服务器获取数据
                for (chat in chats) {
                    if (!channel.isClosedForSend) {
                        channel.send(chat)
                    }
                }
                // One null after the batch keeps the cycle going: show the batch, then fetch
                // again.
                if (!channel.isClosedForSend) channel.send(null)
            }
        }
    }

    /**
     * Holds at most 100 entries; at 100 the oldest is dropped before the add, so the size stays
     * 100.
     */
    private fun pushHistory(item: ChatItemBean) {
        if (chatHistoryList.size >= 100) {
            chatHistoryList.removeAt(0)
        }
        chatHistoryList.add(item)
    }

    /**
     * Prepends a page of up to ten older messages from chats. With 25 messages, page 1 adds
     * indexes 15..24 and page 2 adds 5..14; page 3 gets 25 - 30 ≤ 0, sets isEnd and adds 0..4,
     * since 25 - 20 = 5.
     */
    private fun recoverHistory() {
        //恢复历史记录
        val total = chats.size
        val subList: MutableList<ChatItemBean>
        if (total - page * 10 > 0) {
            subList = chats.subList(total - page * 10, total - (page - 1) * 10)
        } else {
            isEnd = true
            // With ten or fewer messages this branch is reached only at page 1, where the whole of
            // chats is the page.
            subList = if (total > 10) chats.subList(0, total - (page - 1) * 10) else chats
        }
        list.addAll(0, subList)
        adapter.notifyDataSetChanged()
    }

    /**
     * Replaces the screen contents and scrolls to the newest message; used only for the first
     * server talks.
     */
    private fun setData(chatList: List<ChatItemBean>) {
        list.clear()
        list.addAll(chatList)
        adapter.notifyDataSetChanged()
        if (list.isNotEmpty()) binding?.rvList?.smoothScrollToPosition(list.size - 1)
    }

    /**
     * Saved as key_chat_list in onPause so fetchData can queue these messages again on the next
     * visit.
     */
    private val tempList by lazy { mutableListOf<ChatItemBean>() }

    /**
     * Consumer: the for-loop takes one entry at a time and ends only when channel is closed.
     */
    private fun start() {
        lifecycleScope.launch {
            for (item in channel) {
                // The wait comes before every entry, null included, so new batches are requested
                // at the same pace.
                delay(delayTime * 1000L)//消息时间间隔
                if (item == null) {
                    getTalks()
                } else {
                    logTest("receive item=${item}")
                    pushHistory(item)//记录聊天记录
                    // A shown message leaves the saved queue so it is not replayed after the next
                    // restore.
                    tempList.remove(item)//删除缓存对象
                    list.add(item)//添加到展示列表
                    adapter.notifyDataSetChanged()
                    binding?.rvList?.run {
                        // Follows new messages only when the list is already at the bottom, so a
                        // user reading older messages is not moved.
                        if (!canScrollVertically(1)) smoothScrollToPosition(list.size - 1)
                    }
                    // nextInt(5) gives 0..4, so the next wait is 4 to 8 seconds.
                    delayTime = Random().nextInt(5) + 4
                    logeTest("delayTime" + delayTime)
                    if (item.isBlock() == 1) {//继续阻塞
                        logTest("block")
                        // The loop stops here, and later entries stay in channel until false
                        // arrives or block is closed; the value received is ignored.
                        block.receiveCatching().getOrNull()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // Closing ends the for-loop in start() and wakes any receiveCatching() waiter.
            // Later sends are guarded by isClosedForSend.
            channel.close()
            block.close()
        } catch (e: Exception) {
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_common_back -> {
                activity?.finish()
            }
            R.id.iv_withdraw -> {
                AppNavigator.navigation(activity, PageType.Withdraw.redirectUrl)
            }
        }
    }

    val adapter by lazy {
        // The view type of each ChatItemBean picks one of the four layouts registered in init.
        object : BaseMultiItemQuickAdapter<ChatItemBean, BaseViewHolder>(list) {
            init {
                addItemType(0, R.layout.item_chat_text)
                addItemType(1, R.layout.item_chat_image)
                addItemType(2, R.layout.item_chat_redpackage)
                addItemType(3, R.layout.item_chat_game)
            }

            /**
             * Avatar and name are bound for every type; the rest depends on the view type.
             */
            override fun convert(holder: BaseViewHolder, item: ChatItemBean) {
                val ivHeader = holder.getView<ImageView>(R.id.iv_header)
                item.userHead?.let { ivHeader.loadUriImgInFragment(this@ChatFragment, it) }
                holder.setText(R.id.tv_username, item.userName)//头像文字
                when (holder.itemViewType) {
                    //文字
                    0 -> {
                        holder.setText(R.id.tv_desc, item.chatContent)
                    }
                    //图片
                    1 -> {
                        val ivImage = holder.getView<ImageView>(R.id.iv_image)
                        ivImage.loadUriBitmapInFragment(this@ChatFragment, item.chatContent)
                    }
                    2 -> {
                        holder.setText(R.id.tv_desc, item.chatContent)
                        val ivTriangle = holder.getView<ImageView>(R.id.iv_triangle)//三角形
                        val clBg = holder.getView<ConstraintLayout>(R.id.cl_bg)
                        val ivChatPackage = holder.getView<ImageView>(R.id.iv_redpackage)
                        val viewLine = holder.getView<View>(R.id.view_line_common) //线
                        //红包 未领取橙色 已领取黄色
                        when (item.status) {
                            // Status 0 is an unclaimed packet drawn in orange, 1 a claimed one in
                            // yellow; onItemChildClick checks and sets the same field.
                            0 -> {
                                ivTriangle.setImageResource(R.mipmap.ic_triangle_orange)
                                clBg.setBackgroundResource(R.drawable.shape_redpackage_get)
                                ivChatPackage.setImageResource(R.mipmap.ic_chat_redpackage)
                                viewLine.setBackgroundColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.yellow_ffb35e
                                    )
                                )
                            }

                            1 -> {
                                ivTriangle.setImageResource(R.mipmap.ic_triangle_yellow)
                                clBg.setBackgroundResource(R.drawable.shape_redpackage_geted)
                                ivChatPackage.setImageResource(R.mipmap.ic_chat_package)
                                viewLine.setBackgroundColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.yellow_ffd19d
                                    )
                                )
                            }
                        }
                    }
                    3 -> {
                        val ivUserIcon = holder.getView<ImageView>(R.id.iv_user_icon)
                        item.userHead?.let { ivUserIcon.loadUriImgInFragment(this@ChatFragment, it) }
                        holder.setText(R.id.tv_help, "来自玩家${item.userName}的救助")
                    }
                }
            }
        }
    }

    /**
     * Handles the two child views registered in initData: the red-packet bubble and the game
     * button.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The id is read now so history can be matched once the dialog and ad callbacks finish.
        val id = list[position].id
        when (view.id) {
            //领取红包
            R.id.cl_bg -> {
                if (list[position].status == 1) return
                val userHead = list[position].userHead
                val userName = list[position].userName
                // The packet is marked claimed and the feed released only inside the loadRewardAd
                // callback, after the dialog's own callback has run.
                redpackageDialog.show(childFragmentManager, userHead, userName) {//弹出红包
                    AdManager.loadRewardAd(AdPositonType.AD_JILI_HONGBAOQUN, requireActivity()) {
                        bundle.putString("key_username", userName)
                        bundle.putString("key_userhead", userHead)
                        //跳转到红包页面
                        AppNavigator.navigation(
                            activity,
                            PageType.Redpackage.redirectUrl,
                            PageType.Redpackage.type,
                            bundle
                        )
                        //恢复阻塞
                        lifecycleScope.launch {
                            logTest("send false")
                            // Releases the feed only if it is waiting on a blocking message: trySend
                            // drops the release when nothing waits, so it can't let a later block pass.
                            if (!block.isClosedForSend) block.trySend(false)
                        }
                        //修改状态
                        list[position].status = 1
                        adapter.notifyDataSetChanged()
                        //更改历史记录状态
                        for (item in chatHistoryList) {
                            // Every history item with this id is marked, so the saved history
                            // shows the packet as claimed after a restore.
                            if (item.id == id) {
                                item.status = 1
                            }
                        }
                    }
                }
            }
            //救助
            R.id.iv_game -> {
                // While the item is still in chatHistoryList it is the same object, so onPause
                // saves this change; the feed itself is not released here.
                list[position].setBlock(0)
                //跳转到游戏页面
                EventBus.getDefault().post(IndexBean(1))
                AppNavigator.navigation(activity, PageType.Main.redirectUrl)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        getAmount()
    }

    /**
     * Runs on every pause, so history, queue and chatId are saved whenever the screen leaves the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        KvUtil.run {//存缓存
            if (chatHistoryList.isNotEmpty()) {
                // Written only when history is non-empty; otherwise the earlier value under this
                // key stays.
                encodeString("key_chat_history_end" + groupId, gson.toJson(chatHistoryList.last()))//历史记录最后的消息
            }
            if (groupId == 1) {
                encodeInt("key_chat_pot1", 0)
                encodeBoolean("key_chat_first_open", false)
            }
            encodeInt("key_chat_current_id", chatId)//当前聊天id
            encodeString(
                "key_chat_history_list" + groupId,
                gson.toJson(chatHistoryList)
            )//展示历史记录消息
            encodeString(
                "key_chat_list" + groupId,
                gson.toJson(tempList)
            )//从后台获取的消息
        }
    }

    /**
     * Pull-down loads older history rather than new messages; the spinner is finished first so it
     * stops even when nothing more loads.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        finishRefreshAndLoadMore()
        if (isEnd) {
            ToastUtils.showShort("没有更多消息")
            return
        }
        // page is raised first because recoverHistory computes its slice from the new value.
        page++
        recoverHistory()
    }
}
