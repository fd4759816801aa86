/*
 * Holds one clock-in chat row; a multi-type list adapter picks the row's layout from itemType.
 */
package com.caldavio.citypackage.model.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ClockInChatItemBean(
    var header: String?,
    var status: Int,
    var username: String,
    var desc: String
) : MultiItemEntity {

    companion object{
        const val TEXT_TYPE = 0
        const val REDPACKAGE_TYPE = 1
    }

    /**
     * Status 0 gives TEXT_TYPE; any other value, such as 2, gives REDPACKAGE_TYPE.
     */
    override val itemType: Int get() {
        return if (status == 0) TEXT_TYPE else REDPACKAGE_TYPE
    }

}
