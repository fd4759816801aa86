/*
 * Shows a drink-water check-in chat built from fixed messages, one of which is a red packet row
 * whose status depends on the last stored check-in time. initData binds the adapter, registers
 * this fragment as the click listener, then fills the list. Clicking a claimable row opens the red
 * packet dialog. The callback passed to that dialog marks the row claimed, saves the current time
 * under the same key that initAdapterData reads, and refreshes the list.
 */
package com.caldavio.citypackage.ui.fragment

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caldavio.citypackage.R
import com.caldavio.citypackage.base.BaseFragment
import com.caldavio.citypackage.databinding.FragmentClockInBinding
import com.caldavio.citypackage.model.bean.ClockInChatItemBean
import com.caldavio.citypackage.ui.dialog.RedpackageDialog
import com.caldavio.citypackage.utils.CommonUtil
import com.caldavio.citypackage.utils.KvUtil

class ClockInFragment : BaseFragment<FragmentClockInBinding>(), OnItemClickListener {

    companion object {
        /**
         * 两次打卡的最小间隔，一小时
         */
        const val DURATION_DRINK = 3600000L
    }

    /**
     * One dialog instance is created on first use and reused for every click.
     */
    val redpackageDialog: RedpackageDialog by lazy {
        RedpackageDialog()
    }

    /**
     * The adapter is built on this same list object, so changing the list and then calling
     * notifyDataSetChanged is how rows are updated.
     */
    val list: MutableList<ClockInChatItemBean> by lazy {
        ArrayList<ClockInChatItemBean>()
    }
    val adapter: BaseMultiItemQuickAdapter<ClockInChatItemBean, BaseViewHolder> by lazy {

        object : BaseMultiItemQuickAdapter<ClockInChatItemBean, BaseViewHolder>(list) {

            init {
                addItemType(ClockInChatItemBean.TEXT_TYPE, R.layout.item_chat_text)
                addItemType(ClockInChatItemBean.REDPACKAGE_TYPE, R.layout.item_chat_redpackage)
            }

            /**
             * Every row gets a name and a text, and only the red packet rows are restyled below.
             */
            override fun convert(holder: BaseViewHolder, item: ClockInChatItemBean) {

                holder.setText(R.id.tv_username, item.username)
                holder.setText(R.id.tv_desc, item.desc)
                // Only REDPACKAGE_TYPE rows use the red packet layout that holds these views.
                if (holder.itemViewType == ClockInChatItemBean.REDPACKAGE_TYPE) {
                    val ivTriangle = holder.getView<ImageView>(R.id.iv_triangle)
                    val clBg = holder.getView<ConstraintLayout>(R.id.cl_bg)
                    val ivRedpackage = holder.getView<ImageView>(R.id.iv_redpackage)
                    val viewLine = holder.getView<View>(R.id.view_line_common)

                    // Status 1 gets the claimable style and status 2 the claimed style, while any
                    // other value leaves the views unchanged.
                    when (item.status) {
                        1 -> {
                            ivTriangle.setImageResource(R.mipmap.ic_triangle_orange)
                            clBg.setBackgroundResource(R.drawable.shape_redpackage_get)
                            ivRedpackage.setImageResource(R.mipmap.ic_chat_redpackage)
                            viewLine.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow_ffb35e))

                        }

                        2 -> {
                            ivTriangle.setImageResource(R.mipmap.ic_triangle_orange)
                            clBg.setBackgroundResource(R.drawable.shape_redpackage_geted)
                            ivRedpackage.setImageResource(R.mipmap.ic_chat_package)
                            viewLine.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow_ffd19d))

                        }
                    }
                }
            }
        }
    }

    override fun initData() {
        super.initData()

        binding?.apply {
            includeHeader.initCommonTitle("喝水打卡群", true)

            rvList.adapter = adapter
            adapter.setOnItemClickListener(this@ClockInFragment)

            initAdapterData()

        }
    }

    private fun initAdapterData() {
        // The list is cleared first, so running initData again rebuilds the five rows without
        // duplicates.
        list.clear()
        list.add(ClockInChatItemBean("", 0, "八杯水", "欢迎来到喝水打卡签到群,每天八杯水，皮肤好了，感冒少了"))
        list.add(ClockInChatItemBean("", 0, "大水杯", "请打卡"))
        //1 可以打卡，2 已打卡
        val lastTime = KvUtil.decodeLong("key_drink_clock_in")
        // The check is strict. If the last check-in was 3,600,001 ms ago the row is claimable
        // (status 1), but at exactly 3,600,000 ms it stays claimed (status 2).
        if (System.currentTimeMillis() - lastTime > DURATION_DRINK) {
            list.add(ClockInChatItemBean("", 1, "小水杯", "每天八杯水，喝出健康喝出美（签到红包)"))
        } else {
            list.add(ClockInChatItemBean("", 2, "小水杯", "每天八杯水，喝出健康喝出美（签到红包)"))
        }
        list.add(ClockInChatItemBean("", 0, "大杯子", "打卡成功"))
        list.add(ClockInChatItemBean("", 0, "小水杯", "每天可打卡八次，每次间隔60分钟，记得按时来打卡"))

        adapter.notifyDataSetChanged()

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only claimable rows open the dialog, so clicks on text rows and claimed rows do nothing.
        if (list[position].status == 1) {
            redpackageDialog.show(childFragmentManager, "", "小笑笑") {

                list[position].status = 2
                // Saving this time makes the row claimed again the next time initAdapterData runs,
                // until an hour has passed.
                KvUtil.encodeLong("key_drink_clock_in", System.currentTimeMillis())
                CommonUtil.showAttentionToast("恭喜你,打卡成功")
                // Here adapter is the click parameter, which is the same adapter the listener was
                // registered on.
                adapter.notifyDataSetChanged()
            }
        }
    }
}
