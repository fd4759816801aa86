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
                it.getString(KEY_AMOUNT)?.let { amount -> tvAmount.text = amount } ?: lifecycleScope.launch {
                    val entity = homeViewModel.openRedpackage(PARAM_REDPACKAGE)
                    if (entity.isSuccess) {
                        entity.data?.let { data ->
                            it.putString(KEY_AMOUNT, getBalancebyUserAmount(data.giveAmount))
                            binding?.tvAmount?.text = it.getString(KEY_AMOUNT)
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
