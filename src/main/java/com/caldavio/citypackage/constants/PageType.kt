/*
 * Lists the pages that can be navigated to, pairing each with the string that identifies it and
 * its kind.
 */
package com.caldavio.citypackage.constants

/**
 * Pages AppNavigator opens: redirectUrl names a native page, type "href" marks a web link.
 */
enum class PageType(val redirectUrl: String, val type: String) {
    Main("main", "native"),
    Chat("chat", "native"),
    Redpackage("redpackage", "native"),
    Withdraw("withdraw", "native"),
    WithdrawRecord("withdraw_record", "native"),
    AnswerTask("answer_task", "native"),
    AnswerSuccess("answer_success", "native"),
    Settings("settings", "native"),
    /**
     * The enum name and the redirectUrl are spelled differently, so a lookup by name and a lookup
     * by redirectUrl are not interchangeable here.
     */
    BindMoblilephone("bind_mobilephone", "native"),
    CustomerService("customer_service", "native"),
    UserFeedBack("user_feedback", "native"),
    InviteFriends("invite_friends", "native"),
    System("system", "native"),
    Share("share", "native"),
    Login("login", "native"),
    /**
     * The only entry whose type is not "native"; its redirectUrl and type are both "href".
     */
    Href("href", "href"),
    Charge("charge", "native"),
    ClockIn("clock_in", "native")
}
