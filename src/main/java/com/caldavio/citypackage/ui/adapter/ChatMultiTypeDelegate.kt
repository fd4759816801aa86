/*
 * Chooses which row layout a multi-type chat list uses for each ChatItemBean. The init block binds
 * every view-type id to a layout, and getItemType turns a record into one of those ids. It
 * branches on chatType first. For text and image messages it then checks isSelfChat, and for red
 * packets it checks chatSubType. Every id that getItemType can return has a layout registered in
 * init.
 */
package com.caldavio.citypackage.ui.adapter

import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.caldavio.citypackage.R
import com.caldavio.citypackage.db.ChatItemBean
import com.caldavio.citypackage.model.bean.Type

class ChatMultiTypeDelegate : BaseMultiTypeDelegate<ChatItemBean>() {

    /**
     * Any new id returned by getItemType must be registered here as well, or the adapter has no
     * layout to inflate for it.
     */
    init {
        addItemType(TEXT_TYPE, R.layout.item_chat_text)
        addItemType(IMAGE_TYPE, R.layout.item_chat_image)

        addItemType(TEXT_TYPE_SELF, R.layout.item_chat_text_self)
        addItemType(IMAGE_TYPE_SELF, R.layout.item_chat_image_self)
        addItemType(GAME_TYPE, R.layout.item_chat_game)

        addItemType(SHARE_TYPE, R.layout.item_chat_share)

        addItemType(REDPACKAGE_TYPE, R.layout.item_chat_redpackage)
        addItemType(SUPER_REDPACKAGE_TYPE, R.layout.item_chat_super_redpackage)
        addItemType(ANSWER_TYPE, R.layout.item_chat_answer)
        addItemType(SCRATCH_TYPE, R.layout.item_chat_scratch)

        addItemType(RECOMMEND_TYPE, R.layout.item_chat_recommend)

        addItemType(REDPACKAGE_RAIN_TYPE, R.layout.item_chat_redpackage_rain)

        // OTHER_TYPE reuses the same layout as TEXT_TYPE, so unrecognised messages are drawn as
        // ordinary text rows.
        addItemType(OTHER_TYPE, R.layout.item_chat_text)
    }

    /**
     * The position must be a valid index into data, or data[position] throws
     * IndexOutOfBoundsException.
     */
    override fun getItemType(data: List<ChatItemBean>, position: Int): Int {
        val chatItemBean = data[position]
        val isSelfChat = chatItemBean.isSelfChat
        val chatType = chatItemBean.chatType
        val subRedPackageType = chatItemBean.chatSubType

        return when (chatType) {
            Type.TEXT.value -> {
                // Only the value 0 selects the non-self layout. Any other value, such as 1 or 2,
                // selects TEXT_TYPE_SELF.
                if (isSelfChat == 0) {
                    TEXT_TYPE
                } else {
                    TEXT_TYPE_SELF
                }
            }
            Type.IMAGE.value -> {
                if (isSelfChat == 0) {
                    IMAGE_TYPE
                } else {
                    IMAGE_TYPE_SELF
                }
            }
            Type.REDPACKAGE.value -> {
                // Red packets are split by subtype. Any chatSubType other than the four listed,
                // including the case where chatSubType is unset, falls back to REDPACKAGE_TYPE
                // (2).
                when (subRedPackageType) {
                    Type.SCRATCH.value -> {
                        SCRATCH_TYPE
                    }
                    Type.ANSWER.value -> {
                        ANSWER_TYPE
                    }
                    Type.SUPER.value -> {
                        SUPER_REDPACKAGE_TYPE
                    }
                    Type.RAIN.value -> {
                        REDPACKAGE_RAIN_TYPE
                    }
                    else -> {
                        REDPACKAGE_TYPE
                    }
                }
            }
            Type.SHARE.value -> {
                SHARE_TYPE
            }
            // For example, a record whose chatType equals Type.RECOMMEDN.value returns 10,
            // whatever its isSelfChat or chatSubType.
            Type.RECOMMEDN.value -> {
                RECOMMEND_TYPE
            }

            Type.GAME.value -> {
                GAME_TYPE
            }

            else -> {
                // Unknown chatType values map to OTHER_TYPE (100), kept apart from the 0–11 range
                // of known types and shown with the text layout.
                OTHER_TYPE
            }
        }

    }

    /**
     * The ids must stay distinct so that each one maps to exactly one layout.
     */
    companion object {
        const val OTHER_TYPE = 100
        const val TEXT_TYPE = 0
        const val IMAGE_TYPE = 1
        const val REDPACKAGE_TYPE = 2
        const val GAME_TYPE = 3
        const val TEXT_TYPE_SELF = 4
        const val IMAGE_TYPE_SELF = 5
        const val SHARE_TYPE = 6
        const val ANSWER_TYPE = 7
        const val SCRATCH_TYPE = 8
        const val SUPER_REDPACKAGE_TYPE = 9
        const val RECOMMEND_TYPE = 10
        const val REDPACKAGE_RAIN_TYPE = 11

    }
}
