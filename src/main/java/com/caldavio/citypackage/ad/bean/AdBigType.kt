/*
 * Enum of ad kinds: splash, reward video, banner, feed and dialog.
 */
package com.caldavio.citypackage.ad.bean

/**
 * 广告大类
 */
enum class AdBigType {
    BIG_TYPE_SPLASH,
    BIG_TYPE_REWARD_VIDEO,
    BIG_TYPE_BANNER,
    BIG_TYPE_XXL,
    BIG_TYPE_DIALOG
}
