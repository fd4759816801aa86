/*
 * Injectable class with no members; Hilt builds it through the @Inject constructor.
 */
package com.caldavio.citypackage.model.repository

import javax.inject.Inject

class MobileBindRepository @Inject constructor()
