/*
 * Pairs each content type with a string value, and the strings often differ from the constant
 * names: TEXT carries charset and SHARE carries redirect.
 */
package com.caldavio.citypackage.model.bean

enum class Type(val value: String) {

    TEXT("charset"),

    IMAGE("image"),

    GAME("game"),

  

    REDPACKAGE("redpackage"),


    SHARE("redirect"),
    SCRATCH("redpackage_scratch_card"),

    ANSWER("redpackage_answer"),
    SUPER("redpackage_special"),

    RECOMMEDN("download"),

    RAIN("redpackage_rain");
}
