/*
 * Hilt builds this view model, passing a MobileBindRepository to its injected constructor.
 */
package com.caldavio.citypackage.viewmodel

import androidx.lifecycle.ViewModel
import com.caldavio.citypackage.model.repository.MobileBindRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MobileBindViewModel @Inject constructor(repository: MobileBindRepository) : ViewModel()
