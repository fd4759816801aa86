/*
 * Passes the splash screen's two suspend requests, for app config and ad config, straight to
 * SplashRepository and keeps no state.
 */
package com.caldavio.citypackage.viewmodel

import androidx.lifecycle.ViewModel
import com.caldavio.citypackage.model.repository.SplashRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SplashViewModel @Inject constructor(private val repository: SplashRepository) : ViewModel() {
    suspend fun getAppConfig() = repository.getAppConfig()

    suspend fun getAdConfig() = repository.getAdConfig()
}
