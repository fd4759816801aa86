/*
 * Lists the user's withdrawal records. initData sets the header title and attaches the adapter. It
 * then launches a lifecycle coroutine that asks the activity-scoped MineViewModel for the history.
 * On success with data, it replaces the contents of the list backing the adapter.
 */
package com.caldavio.citypackage.ui.fragment

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caldavio.citypackage.R
import com.caldavio.citypackage.base.BaseFragment
import com.caldavio.citypackage.databinding.FragmentWithdrawHistoryBinding
import com.caldavio.citypackage.model.bean.WithdrawRecordBean
import com.caldavio.citypackage.viewmodel.MineViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WithdrawHistoryFragment : BaseFragment<FragmentWithdrawHistoryBinding>() {

    val mineViewModel: MineViewModel by activityViewModels()

    /**
     * The adapter is built on this same list, so new rows show only by changing the list in place
     * and then notifying the adapter.
     */
    val list: MutableList<WithdrawRecordBean> by lazy { mutableListOf() }

    val adapter: BaseQuickAdapter<WithdrawRecordBean, BaseViewHolder> by lazy {
        object : BaseQuickAdapter<WithdrawRecordBean, BaseViewHolder>(R.layout.item_withdraw_history, list) {
            override fun convert(holder: BaseViewHolder, item: WithdrawRecordBean) {
                holder.setText(R.id.tv_name, item.name)
                holder.setText(R.id.tv_amount, "¥${item.amount}")
                holder.setText(R.id.tv_time, item.createTime)
                // Any withdrawStatus other than 0 shows 已到账; only 0 shows 处理中.
                holder.setText(R.id.tv_status, if (item.withdrawStatus != 0) "已到账" else "处理中")
            }
        }
    }

    override fun initData() {
        super.initData()
        binding?.run {
            initCommonTitle(includeHeader, "提现记录")
            rvList.adapter = adapter
        }
        lifecycleScope.launch {
            val entity = mineViewModel.withdrawHistory()
            if (entity.isSuccess) {
                entity.data?.let {
                    // Cleared first so a rerun of initData replaces the rows instead of appending
                    // duplicates.
                    list.clear()
                    list.addAll(it)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
