/*
 * Room DAO over chat_item_bean that inserts rows in bulk, takes pending rows (show_states 0)
 * oldest first, and reads shown rows (show_states 1) newest first for the latest message and for
 * history paging.
 */
package com.caldavio.citypackage.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface ChatItemDao {
    /**
     * With Room's default conflict strategy, a duplicate primary key aborts the insert.
     */
    @Insert() suspend fun insertAllItem(chatItemBean: List<ChatItemBean>)

    /**
     * Pages backward: pass the smallest id already loaded, so currentId 50 returns up to 10 shown
     * rows below 50, newest first.
     */
    @Query("SELECT * FROM chat_item_bean where group_id=:groupId and show_states=1 and id<:currentId order by id desc  limit 10 ")
    suspend fun loadHistory(groupId: Int, currentId: Long): List<ChatItemBean>


    //从前向后加载，按照id增序

    @Query("SELECT * FROM chat_item_bean where group_id=:groupId and show_states=0 order by id  limit 1")
    suspend fun loadShowNext(groupId: Int): ChatItemBean?


    @Query("SELECT * FROM chat_item_bean where group_id=:groupId and show_states=1  order by id desc  limit 1")
    suspend fun loadLastMessage(groupId: Int): ChatItemBean?

    @Update suspend fun update(chatItemBean: ChatItemBean):Int

}
