/*
 * Passes the home page's suspend requests straight to HomeRepository: group config, talk lists, a
 * group's first talks and opening a red packet. It keeps no state of its own.
 */
package com.caldavio.citypackage.viewmodel

import androidx.lifecycle.ViewModel
import com.caldavio.citypackage.model.repository.HomeRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HomeViewModel @Inject constructor(private val repository: HomeRepository) : ViewModel() {
    suspend fun getGroupsConfig() = repository.getGroupsConfig()

    /** Without talkId the server hands out the group's next batch of its feed. */
    suspend fun getTalks(groupId: Int, talkId: Int? = null) = repository.getTalks(groupId, talkId)

    suspend fun getFirstTalks(groupId: Int) = repository.getFirstTalks(groupId)

    suspend fun openRedpackage(param: String) = repository.openRedpackage(param)
}
