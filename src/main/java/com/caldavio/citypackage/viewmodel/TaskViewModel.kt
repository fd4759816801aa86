/*
 * Hilt builds this view model, passing a TaskRepository to its injected constructor.
 */
package com.caldavio.citypackage.viewmodel

import androidx.lifecycle.ViewModel
import com.caldavio.citypackage.model.repository.TaskRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TaskViewModel @Inject constructor(repository: TaskRepository) : ViewModel()
