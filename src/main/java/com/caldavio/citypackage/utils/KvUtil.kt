/*
 * Reads and writes typed values by key in MMKV's default store; each read falls back to the given
 * default when the key is absent.
 */
package com.caldavio.citypackage.utils

import com.tencent.mmkv.MMKV

object KvUtil {
    /**
     * A getter, so every call fetches the default instance instead of holding it.
     */
    private val kv: MMKV get() = MMKV.defaultMMKV()

    fun encodeString(key: String, value: String) = kv.encode(key, value)

    fun encodeInt(key: String, value: Int) = kv.encode(key, value)

    fun encodeLong(key: String, value: Long) = kv.encode(key, value)

    fun encodeBoolean(key: String, value: Boolean) = kv.encode(key, value)

    /**
     * The elvis operator keeps the result non-null even if MMKV returns null.
     */
    fun decodeString(key: String, default: String = ""): String = kv.decodeString(key, default) ?: default

    fun decodeInt(key: String, default: Int = 0): Int = kv.decodeInt(key, default)

    fun decodeLong(key: String, default: Long = 0L): Long = kv.decodeLong(key, default)

    fun decodeBoolean(key: String, default: Boolean = false): Boolean = kv.decodeBool(key, default)
}
