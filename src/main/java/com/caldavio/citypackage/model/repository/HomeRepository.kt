/*
 * Sends group, talk and red-packet calls through NetManager.request, reading NetManager.instance
 * on every call so a changed baseUrl takes effect; failures return as non-success BaseEntity
 * values.
 */
package com.caldavio.citypackage.model.repository

import com.caldavio.citypackage.model.net.NetManager
import javax.inject.Inject

class HomeRepository @Inject constructor() {
    suspend fun getGroupsConfig() = NetManager.instance.request { groups() }

    suspend fun getTalks(groupId: Int, talkId: Int?) = NetManager.instance.request { talks(groupId, talkId) }

    suspend fun getFirstTalks(groupId: Int) = NetManager.instance.request { firstTalks(groupId) }

    suspend fun openRedpackage(param: String) = NetManager.instance.request { openRedpackage(param) }
}
