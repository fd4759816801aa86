/*
 * Parses JSON with one shared Gson instance, either into one object of a class or, through a
 * parameterized type token, into a list of it.
 */
package com.caldavio.citypackage.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object GsonUtil {
    private val gson = Gson()

    fun <T> parseJsonToBean(json: String, clazz: Class<T>): T = gson.fromJson(json, clazz)

    /** Blank json (nothing stored yet) gives an empty list. */
    fun <T> fromJsonArray(json: String, clazz: Class<T>): List<T> {
        if (json.isBlank()) return emptyList()
        return gson.fromJson(json, TypeToken.getParameterized(List::class.java, clazz).type)
    }
}
