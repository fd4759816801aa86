/*
 * Fetches the user's center data, withdrawals and withdrawal history through MineRepository.
 * center posts its result into a LiveData that the class exposes read-only as datas. The other two
 * calls hand the repository's result straight back to the caller.
 */
package com.caldavio.citypackage.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.caldavio.citypackage.model.bean.CenterBean
import com.caldavio.citypackage.model.repository.MineRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MineViewModel @Inject constructor(private val repository: MineRepository) : ViewModel() {
    private val centerData = MutableLiveData<CenterBean?>()
    /**
     * Exposed as LiveData so only this class can post values, which postValue lets it do from any
     * thread.
     */
    val datas: LiveData<CenterBean?> = centerData

    /** Posts the user's balance, active days and withdrawal options; a failure posts null. */
    suspend fun center() {
        val entity = repository.center()
        centerData.postValue(if (entity.isSuccess) entity.data else null)
    }

    suspend fun withDraw(id: String, name: String, account: String) = repository.withDraw(id, name, account)

    suspend fun withdrawHistory() = repository.withdrawHistory()
}
