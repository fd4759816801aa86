/*
 * EventBus message with a tab index; MainActivity selects that tab.
 */
package com.caldavio.citypackage.model.bean

data class IndexBean(val index: Int)
