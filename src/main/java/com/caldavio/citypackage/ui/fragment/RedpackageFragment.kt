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
            }
            lifecycleScope.launch {
                val entity = homeViewModel.openRedpackage(PARAM_REDPACKAGE)
                if (entity.isSuccess) {
                    entity.data?.let { binding?.tvAmount?.text = getBalancebyUserAmount(it.giveAmount) }
                }
            }
        }
    }

    companion object {
        const val PARAM_REDPACKAGE = "redpackage"
    }
}
