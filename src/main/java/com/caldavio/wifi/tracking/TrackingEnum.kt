/*
 * Fixed catalogue of tracking events, each pairing a numeric id with a Chinese label;
 * TrackingManager.upload sends the id, the constant's name and the label. Ids are grouped by tab
 * in blocks of hundreds: 1–7 home, 101–112 eggs, 201–206 chat, 301–302 answer, 401–402 video,
 * 501–502 mine, 1001 upward shared.
 */
package com.caldavio.wifi.tracking

/**
 * 埋点链路
 *
 * 新增活动按规则顺延分页编号
 */
enum class TrackingEnum(val id: Int, val cname: String) {

    /**
     * 首页
     */
    HomeTab(1, "首页Tab"),
    FloatVideo(2, "漂浮红包"),
    FloatCoins(3, "漂浮金币"),
    MoreProduct(4, "更多商品"),
    Product(5, "对应商品"),
    DrinkClockIn(6, "喝水打卡"),
    GetUpClockIn(7, "早起打卡"),

    /**
     * 鸡蛋赚钱
     */
    EggsTab(101, "鸡蛋Tab"),
    DayChallenge(102, "每日挑战"),
    JuniorMode(103, "初级任务"),
    SeniorMode(104, "高级任务"),
    WeekChallenge(105, "新手挑战"),
    WcPoster(106, "新手挑战宣传页"),
    WcCompleteTaskAndPay(107, "任务完成后支付步骤"),
    PayForTask(108, "参加任务--点击支付跳转"),
    MonthChallenge(109, "30日任务挑战"),
    MonthPoster(110, "30日任务宣传页"),
    MonthTaskDetail(111, "30日任务详情介绍页"),
    MonthPrePay(112, "任务前置支付页面"),

    /**
     * 聊天Tab
     */
    ChatTab(201, "聊天Tab"),
    ChatTabTime(202, "首页时长(单位秒)"),
    HongBaoYun(203, "红包雨入口点击"),
    HongBaoYunReward(204, "红包雨激励视频按钮点击"),
    XiaoShuo(205, "小说点击"),
    HomeBanner(206, "首页上方banner点击"),

    /**
     * 答题Tab
     */
    AnswerTab(301, "答题Tab"),
    AnswerTabTime(302, "答题时长(单位秒)"),

    /**
     * 短视频Tab
     */
    VideoTab(401, "短视频Tab"),
    VideoTabTime(402, "短视频时长(单位秒)"),

    /**
     * 个人中心Tab
     */
    MineTab(501, "个人中心Tab"),
    MineTabTime(502, "个人中心时长(单位秒)"),

    /**
     * 公用
     */
    Common(1001, "通用页面"),
    Splash(1002, "冷起开屏activity"),
    Main(1003, "主页面activity"),

    /**
     * 2001 sits outside every other block; nothing checks ids for uniqueness, so a new entry must
     * pick an unused number.
     */
    WechatLogin(2001,"微信登录按钮click"),

    /**
     * Continues the shared block after Main (1003); its lower-case name is sent exactly as
     * written.
     */
    weekGuide(1004,"新户引导按钮click")

}
