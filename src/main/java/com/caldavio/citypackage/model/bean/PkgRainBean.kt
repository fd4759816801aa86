package com.caldavio.citypackage.model.bean

/**
 * Constructor arguments are positional in this order, so add new fields only at the end.
 */
data class PkgRainBean (
        // '距离红包雨开始时间,单位:秒',
        var rainDelayTimeSecond:Long,
//   红包雨领取奖励状态
//1)一分钟可领取 2)促活时可领取 3)第一天首次登录可领取 4)关闭
//1,2,3都是需要判断是否在红包雨活动appPictureNotification退任务配置的时间区间
//4的话是用户自行手动关闭了红包雨。
        var showRain:Int,
//是否是具有手动关闭红包雨资格,0:没有该资格,1:具有关闭资格
        var firstStatus:Int,
//#红包是否掉落过:0---空,1---红包掉落过
        var fallPackageStatus:Int,
//不为空就把这个值给上
        var fallPackageGold:Int,
//点击领取中间提示语
        var clickString:String
)
