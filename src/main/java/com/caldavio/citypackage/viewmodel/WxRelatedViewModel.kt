/*
 * Hilt builds this view model, passing a WxRelatedRepository to its injected constructor.
 */
package com.caldavio.citypackage.viewmodel

import androidx.lifecycle.ViewModel
import com.caldavio.citypackage.model.repository.WxRelatedRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WxRelatedViewModel @Inject constructor(repository: WxRelatedRepository) : ViewModel()
