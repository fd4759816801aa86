/*
 * Sends center, withdraw and withdraw-history calls through NetManager.request; a failed request
 * returns a non-success BaseEntity.
 */
package com.caldavio.citypackage.model.repository

import com.caldavio.citypackage.model.net.NetManager
import javax.inject.Inject

class MineRepository @Inject constructor() {
    suspend fun center() = NetManager.instance.request { center() }

    suspend fun withDraw(id: String, name: String, account: String) =
        NetManager.instance.request { withdraw(id, name, account) }

    suspend fun withdrawHistory() = NetManager.instance.request { withdrawHistory() }
}
