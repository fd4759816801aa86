/*
 * Handles the result of a rewarded-video ad for the scratch card: a rewarded result calls getAward
 * on the loader's fragment, and any other result finishes the fragment's hosting activity.
 */
package com.caldavio.citypackage.ui.fragment

import com.caldavio.citypackage.ad.RewardCallbackBean

/**
 * 处理激励视频结果：获得奖励则领奖，否则关闭页面
 */
class ScratchRewardCallback(
    private val loader: ScratchRewardLoader
) : (RewardCallbackBean) -> Unit {

    override fun invoke(reward: RewardCallbackBean) {
        if (reward.isRewarded) {
            // 看完整广告：调用 ScratchFragment.getAward()
            loader.fragment.getAward()
        } else {
            // 未获得奖励：关掉刮刮卡页面
            loader.fragment.activity?.finish()
        }
    }
}
