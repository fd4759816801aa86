package com.caldavio.citypackage.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A new row with id 0 gets its key from Room on insert, and a loaded row keeps its key so update
 * can find it. status defaults to 0, and isBlock, chatType, chatSubType and chatSubContent are the
 * only nullable columns.
 */
@Entity(tableName = "chat_item_bean")
data class ChatItemBean(@ColumnInfo(name = "user_head") var userHead: String,
                        @ColumnInfo(name = "talk_id") var talkId: Int,
                        @ColumnInfo(name = "is_block") var isBlock: Int?,
                        @ColumnInfo(name = "user_name") var userName: String,
                        @ColumnInfo(name = "chat_content") var chatContent: String,
                        @ColumnInfo(name = "chat_type") var chatType: String?,
                        @ColumnInfo(name = "group_id") var groupId: Int,
                        @ColumnInfo(name = "is_self_chat") var isSelfChat: Int,
                        @ColumnInfo(name = "chat_sub_type") var chatSubType: String?,
                        @ColumnInfo(name = "chat_sub_content") var chatSubContent: String?,
                        @ColumnInfo(name = "show_states") var showStates: Int,
                        @ColumnInfo(name = "status") var status:Int=0,
                        @PrimaryKey(autoGenerate = true) var id: Long = 0L
)
