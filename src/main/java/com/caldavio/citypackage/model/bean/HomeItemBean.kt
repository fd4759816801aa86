/*
 * One entry of the group list returned by ApiService.groups.
 */
package com.caldavio.citypackage.model.bean

data class HomeItemBean(
    val headImagesUrl: List<String>?,
    val groupId: Int,
    var desc: String,
    val name: String,
    var pot: Int
)
