/*
 * An immutable data class of six string fields: ids, names, time and extra data.
 */
package com.caldavio.wifi.tracking

data class TrackingUploadBean(
    val uuid: String,
    val eventId: String,
    val eventName: String,
    val eventCname: String,
    val time: String,
    val extendData: String
)
