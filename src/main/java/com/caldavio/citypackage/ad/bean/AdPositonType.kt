/*
 * Lists ad positions, each with a numeric adPostionId, a readable desc and the AdBigType category
 * it belongs to. Ids do not follow declaration order, and several positions share a category.
 */
package com.caldavio.citypackage.ad.bean

 enum class AdPositonType(
     val adPostionId: Int,
     val desc: String,
     val bigType: AdBigType
) {

    /**
     * 开屏--冷启
     */
    AD_SPLASH_COLD(1, "开屏--冷启", AdBigType.BIG_TYPE_SPLASH),

    /**
     * 开屏热启
     */
    AD_SPLASH_HOT(2, "开屏热启", AdBigType.BIG_TYPE_SPLASH),


    /**
     * 红包群激励视频
     */
    AD_JILI_HONGBAOQUN(54, "红包群", AdBigType.BIG_TYPE_REWARD_VIDEO),

    /**
     * banner
     */
    AD_BANNER(55, "Banner", AdBigType.BIG_TYPE_BANNER),

    /**
     * 体力值广告
     */
    AD_JILI_TILIZHI(56, "体力值", AdBigType.BIG_TYPE_REWARD_VIDEO),

    /**
     * 体验红包激励视频
     */
    AD_JILI_TIJIANGHONGBAO(57, "体验红包", AdBigType.BIG_TYPE_REWARD_VIDEO),

    AD_XXL_SETTING(18, "设置下方", AdBigType.BIG_TYPE_XXL),

    /**
     * XxlAdManager gives this position its own pool; the native variant below goes to the feed
     * pool.
     */
    AD_DIALOG_COMMON(42, "通用弹窗", AdBigType.BIG_TYPE_DIALOG),

    /**
     * 外部弹窗，用户关闭广告后回调
     */
    AD_DIALOG_COMMON_NATIVE(58, "外部弹窗", AdBigType.BIG_TYPE_DIALOG)
}
