/*
 * Fetches the app and ad configuration through NetManager.request; failures come back as
 * non-success BaseEntity values.
 */
package com.caldavio.citypackage.model.repository

import com.caldavio.citypackage.model.net.NetManager
import javax.inject.Inject

class SplashRepository @Inject constructor() {
    suspend fun getAppConfig() = NetManager.instance.request { appConfig() }

    suspend fun getAdConfig() = NetManager.instance.request { adConfig() }
}
