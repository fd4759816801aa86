/*
 * Shows a red packet's sender and the amount it grants. initData sets the title and then reads the
 * username and avatar URL from the fragment arguments. If there are no arguments, nothing below
 * the title is filled. The amount is fetched through the activity-scoped HomeViewModel in a
 * lifecycle coroutine, formatted by getBalancebyUserAmount, and written back into that same
 * arguments bundle.
 */
package com.caldavio.citypackage.ui.fragment

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.caldavio.citypackage.base.BaseFragment
import com.caldavio.citypackage.databinding.FragmentRedpackageBinding
import com.caldavio.citypackage.utils.getBalancebyUserAmount
import com.caldavio.citypackage.utils.loadUriImgInFragment
import com.caldavio.citypackage.viewmodel.HomeViewModel
import kotlinx.coroutines.launch

class RedpackageFragment : BaseFragment<FragmentRedpackageBinding>() {

    /**
     * Scoped to the host activity, so this fragment shares the instance with the activity's other
     * fragments.
     */
    val homeViewModel: HomeViewModel by activityViewModels()

    override fun initData() {
        super.initData()
        binding?.run {
            initCommonTitle(includeHeader, "红包详情")
            arguments?.let {
                tvUsername.text = "${it.getString("key_username")}的红包"
                ivHeader.loadUriImgInFragment(this@RedpackageFragment, it.getString("key_userhead"))
                // The packet is opened once: the granted amount is kept in the arguments, so a
                // recreated page shows it and asks the server nothing.
                val granted = it.getString(KEY_AMOUNT)
                if (granted != null) tvAmount.text = granted else lifecycleScope.launch {
                    val entity = homeViewModel.openRedpackage(PARAM_REDPACKAGE)
                    // A failed response or null data leaves tvAmount as laid out and stores
                    // nothing, so the next initData asks the server again.
                    if (entity.isSuccess) {
                        entity.data?.let { data ->
                            val amount = getBalancebyUserAmount(data.giveAmount)
                            it.putString(KEY_AMOUNT, amount)
                            // binding is read again here because the view may be gone by the time
                            // the request returns; in that case only the arguments get the amount.
                            binding?.tvAmount?.text = amount
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val PARAM_REDPACKAGE = "redpackage"
        const val KEY_AMOUNT = "key_amount"
    }
}
