/*
 * Shows a withdrawal screen whose balance, login-day count and reward list come from
 * MineViewModel's datas, which initData observes. fetchData launches mineViewModel.center() on
 * resume, on pull-to-refresh and after each withdrawal request; the observer then refills the
 * shared list and redraws the adapter. Tapping an enabled item opens WithDrawDialog to collect a
 * name and account. Confirming calls postWithDraw, whose result picks one of two result dialogs,
 * each finishing the host activity when dismissed.
 */
package com.caldavio.citypackage.ui.fragment

import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.caldavio.citypackage.AppNavigator
import com.caldavio.citypackage.R
import com.caldavio.citypackage.base.BaseFragment
import com.caldavio.citypackage.constants.PageType
import com.caldavio.citypackage.databinding.FragmentWithdrawBinding
import com.caldavio.citypackage.model.bean.BaseEntity
import com.caldavio.citypackage.model.bean.CenterBean
import com.caldavio.citypackage.model.bean.WithdrawElementData
import com.caldavio.citypackage.model.bean.WithdrawResultBean
import com.caldavio.citypackage.ui.dialog.WithDrawDialog
import com.caldavio.citypackage.ui.dialog.WithDrawResultDelayDialog
import com.caldavio.citypackage.ui.dialog.WithDrawResultDialog
import com.caldavio.citypackage.utils.getBalancebyUserAmount
import com.caldavio.citypackage.utils.setDartTheme
import com.caldavio.citypackage.viewmodel.MineViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint //表明 Hilt 要为它生成一个独立的 Hilt 组件
class WithdrawFragment : BaseFragment<FragmentWithdrawBinding>(), OnRefreshListener, OnItemClickListener, View.OnClickListener {

    /**
     * Scoped to the host activity through activityViewModels, so this fragment shares one
     * MineViewModel instance with that activity.
     */
    val mineViewModel: MineViewModel by activityViewModels()

    val withDrawDialog: WithDrawDialog by lazy {
        WithDrawDialog()
    }

    val withDrawResultDialog: WithDrawResultDialog by lazy {
        WithDrawResultDialog()
    }

    val withDrawResultDelayDialog: WithDrawResultDelayDialog by lazy {
        WithDrawResultDelayDialog()
    }

    /**
     * The adapter is built on this exact list, so updates must mutate it in place and then notify
     * the adapter.
     */
    val list: MutableList<WithdrawElementData> by lazy {
        mutableListOf()
    }

    val adapter: BaseQuickAdapter<WithdrawElementData, BaseViewHolder> by lazy {
        object :
            BaseQuickAdapter<WithdrawElementData, BaseViewHolder>(R.layout.item_withdraw, list) {
            override fun convert(holder: BaseViewHolder, item: WithdrawElementData) {
                // A canRepeater of 0 shows the new-user badge and any other value hides it; both
                // branches are set because view holders are recycled.
                if (item.canRepeater == 0) {
                    holder.setVisible(R.id.iv_new_user, true)
                } else {
                    holder.setVisible(R.id.iv_new_user, false)
                }
                holder.setText(R.id.tv_item_name, item.name)
                holder.setText(R.id.tv_item_reward, "¥${item.amount}")
                val progressBar = holder.getView<ProgressBar>(R.id.pb)
                // Max is set before progress so that, for example, 3 of a mustConditionValue of 5
                // fills 60% of the bar instead of being clamped against an older max.
                progressBar.max = item.mustConditionValue
                progressBar.progress = item.currentConditionValue
            }
        }
    }

    private fun fetchData() {
        lifecycleScope.launch {
            mineViewModel.center()
        }
    }


    private fun postWithDraw(id: Int, name: String, account: String) {
        lifecycleScope.launch {
            val result: BaseEntity<WithdrawResultBean> =
                mineViewModel.withDraw(id.toString(), name, account)
            // When the call is not successful, no dialog is shown, though the data is still
            // reloaded below.
            if (result.isSuccess()) {
                val data = result.data
                // 拿到返回值 判断 withdrawStatus 值
                // withdrawStatus = 0 弹糖心币 太阳币延迟，withdrawStatus != 0 弹 恭喜提现成功
                if (data != null) {
                    if (data.withdrawStatus != 0) {
                        // Both result dialogs finish the host activity when dismissed, ending the
                        // withdrawal flow.
                        withDrawResultDialog.setDissmisListener {
                            activity?.finish()
                        }
                        withDrawResultDialog.show(childFragmentManager) {

                        }
                    } else {
                        withDrawResultDelayDialog.setDissmisListener {
                            activity?.finish()
                        }
                        withDrawResultDelayDialog.show(childFragmentManager) {  binding ->
                            binding.tvDes.text = data.describe
                        }
                    }
                }
            }
            // Runs after success, failure and null data alike, so the balance and list reflect the
            // latest server state after any attempt.
            fetchData()
        }
    }


    override fun initData() {
        super.initData()
        // When binding is null, none of the listeners, the adapter or the observer are set up.
        binding?.let { binding ->
            setDartTheme(true)
            super.initCommonTitle(binding.includeHeader, "提现")
            binding.srl.setEnableLoadMore(false)
            binding.srl.setOnRefreshListener(this)
            binding.rvList.adapter = adapter
            adapter.setOnItemClickListener(this)
            binding.llHistory.setOnClickListener(this)
            this.observe(mineViewModel.datas) { bean: CenterBean? ->
                if (bean != null) {
                    // The refresh indicator is stopped only when a non-null bean arrives.
                    finishRefreshAndLoadMore()
                    binding.tvAmount.text = getBalancebyUserAmount(bean.userAmount)
                    binding.tvLoginDay.text =
                        String.format(getString(R.string.login_sum_format), bean.activeDay)
                    // Clearing first means a repeated fetch replaces the rows instead of appending
                    // duplicates.
                    list.clear()
                    list.addAll(bean.withdrawElementDataList)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.ll_history) {
            AppNavigator.navigation(activity, PageType.WithdrawRecord.redirectUrl)
        }
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes list directly, which works because the adapter displays this same list.
        val data = list[position]
        // Items with a showStatus of 0 ignore taps and open no dialog.
        if (data.showStatus == 0) {
            return
        }
        // The lazily created dialog is reused, so its listeners are set again each time it is
        // shown.
        withDrawDialog.show(childFragmentManager) {binding ->
            binding.tvCancel.setOnClickListener {
                withDrawDialog.dismissAllowingStateLoss()
            }

            // Checks the trimmed name first, then the account, toasting for the first empty one
            // and keeping the dialog open.
            binding.tvConfirm.setOnClickListener {
                val name = binding.etName.text.toString().trim()
                val account = binding.etAcount.text.toString().trim()
                if (name.isEmpty()) {
                    ToastUtils.showShort(getString(R.string.name_is_empty))
                    return@setOnClickListener
                }
                if (account.isEmpty()) {
                    ToastUtils.showShort(getString(R.string.account_is_empty))
                    return@setOnClickListener
                }
                //提现
                withDrawDialog.dismissAllowingStateLoss()
                // data is the row captured when the dialog was opened, so its id identifies the
                // withdrawal option.
                postWithDraw(data.id, name, account)
            }
            // Clears text left in the reused dialog from an earlier entry.
            binding.etName.setText("")
            binding.etAcount.setText("")
        }
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        fetchData()
    }

    /**
     * Fetching here covers first display as well as every return to this screen, such as coming
     * back from the withdrawal record page.
     */
    override fun onResume() {
        super.onResume()
        fetchData()
    }

}
