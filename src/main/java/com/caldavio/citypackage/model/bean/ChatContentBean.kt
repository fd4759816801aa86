package com.caldavio.citypackage.model.bean

/**
 * Content of a recommended-app ("download") chat item, carried as json in chatContent.
 */
data class ChatContentBean(val title: String, val logo: String, val image: String, val url: String)
