package com.caldavio.citypackage.db

/**
 * Changing this file name leaves existing chats in the old database.
 */
const val DATABASE_NAME = "chatdb"
