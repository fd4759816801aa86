/*
 * Hilt builds this view model, passing a UserFeedbackRepository to its injected constructor.
 */
package com.caldavio.citypackage.viewmodel

import androidx.lifecycle.ViewModel
import com.caldavio.citypackage.model.repository.UserFeedbackRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class UserFeedbackViewModel @Inject constructor(repository: UserFeedbackRepository) : ViewModel()
