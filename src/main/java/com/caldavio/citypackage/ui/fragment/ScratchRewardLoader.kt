/*
 * Starts loading a rewarded-video ad for the scratch fragment's activity, using position
 * AD_JILI_HONGBAOQUN, and hands the result to a ScratchRewardCallback built around this loader,
 * which reads fragment back from it.
 */
package com.caldavio.citypackage.ui.fragment

import com.caldavio.citypackage.ad.AdManager
import com.caldavio.citypackage.ad.bean.AdPositonType

/**
 * 刮刮卡看视频拿奖励：加载激励视频广告，结果交给 ScratchRewardCallback 处理
 */
class ScratchRewardLoader(
    val fragment: ScratchFragment
) : (() -> Unit) {

    override fun invoke() {
        // requireActivity throws if the fragment is not attached, so invoke must only run while it
        // is.
        AdManager.loadRewardAdRaw(
            AdPositonType.AD_JILI_HONGBAOQUN,
            fragment.requireActivity(),
            ScratchRewardCallback(this)
        )
    }
}
