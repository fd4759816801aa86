/*
 * Checks ChatItemDao on the app's database: history pages of ten per group, newest first, taken
 * below a given id; the last shown message of a group; and the oldest unshown message, which
 * update() turns into the last shown one.
 */
package com.caldavio.citypackage.db

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChatItemDaoTest {

    /**
     * shown fills the last field, showStates, where 1 marks a shown row and 0 one still waiting.
     */
    private fun item(group: Int, shown: Int, content: String) =
        ChatItemBean("", 0, 0, "user", content, "charset", group, 0, null, null, shown)

    @Test
    fun storesPagesAndUpdatesChatHistory() = runBlocking {
        val dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).chatItemDao()
        assertNull(dao.loadLastMessage(1))
        // Group 1 gets twelve shown rows, group 2 one, then group 1 two unshown rows inserted
        // last. Unshown rows never appear in history or as the last message.
        dao.insertAllItem((1..12).map { item(1, 1, "m$it") } + item(2, 1, "other") + item(1, 0, "next1") + item(1, 0, "next2"))

        // Long.MAX_VALUE as the bound takes the newest page: m12 down to m3. Paging below m3's id
        // leaves only m2 and m1.
        val newest = dao.loadHistory(1, Long.MAX_VALUE)
        assertEquals((12 downTo 3).map { "m$it" }, newest.map { it.chatContent })
        assertEquals(listOf("m2", "m1"), dao.loadHistory(1, newest.last().id).map { it.chatContent })
        assertEquals(listOf("other"), dao.loadHistory(2, Long.MAX_VALUE).map { it.chatContent })
        assertEquals("m12", dao.loadLastMessage(1)!!.chatContent)

        // loadShowNext returns next1 before next2. update reports one row changed, after which
        // next1 is the last message and next2 the next to show.
        val next = dao.loadShowNext(1)!!
        assertEquals("next1", next.chatContent)
        next.showStates = 1
        assertEquals(1, dao.update(next))
        assertEquals("next1", dao.loadLastMessage(1)!!.chatContent)
        assertEquals("next2", dao.loadShowNext(1)!!.chatContent)
    }
}
