/*
 * Declares only an injectable constructor; no fields or methods are defined.
 */
package com.caldavio.citypackage.model.repository

import javax.inject.Inject

class UserFeedbackRepository @Inject constructor()
