/*
 * Shows a page titled with title_yinghongbao that has two rounded icons, one opening the Charge
 * page and one the ClockIn page, through AppNavigator and each PageType's redirectUrl.
 */
package com.caldavio.citypackage.ui.fragment

import android.view.View
import com.caldavio.citypackage.AppNavigator
import com.caldavio.citypackage.R
import com.caldavio.citypackage.base.BaseFragment
import com.caldavio.citypackage.constants.PageType
import com.caldavio.citypackage.databinding.FragmentYinghongbaoBinding
import com.caldavio.citypackage.utils.resColorToColor
import com.caldavio.citypackage.utils.roundBg
import com.caldavio.citypackage.utils.throttleClickF

class YinghongbaoFragment : BaseFragment<FragmentYinghongbaoBinding>() {
    override fun initData() {
        super.initData()

        binding?.run {
            var title = getString(R.string.title_yinghongbao)
            initCommonTitle(includeHeader, title, true)
            // The header back arrow is hidden, so this page has no back button in its title bar.
            includeHeader.ivCommonBack.visibility = View.GONE

            // Both icons get the same 80f rounded background in blue12.
            ivCharge.roundBg(80f, resColorToColor(R.color.blue12))
            ivClockin.roundBg(80f, resColorToColor(R.color.blue12))

            // The click goes through throttleClickF, and the fragment's activity is passed as it
            // stands, which may be null if the fragment is detached.
            ivCharge.throttleClickF {
                AppNavigator.navigation(activity, PageType.Charge.redirectUrl)
            }
            ivClockin.throttleClickF {
                AppNavigator.navigation(activity, PageType.ClockIn.redirectUrl)
            }
        }
    }
}
