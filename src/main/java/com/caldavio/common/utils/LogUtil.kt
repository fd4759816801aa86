/*
 * Wrappers over android.util.Log: debug with any tag, or debug and error under test_tag.
 */
package com.caldavio.common.utils

import android.util.Log

private const val TEST_TAG = "test_tag"

fun logD(msg: String, tag: String = "LogUtil") {
    Log.d(tag, msg)
}

fun logTest(msg: String) {
    Log.d(TEST_TAG, msg)
}

fun logeTest(msg: String) {
    Log.e(TEST_TAG, msg)
}
