package com.calnoto.consumer.data.analytics.galileo

import com.squareup.moshi.JsonClass

/** Event as read back from an upload file, before it is sent to Galileo. */
@JsonClass(generateAdapter = true)
data class GalileoEventNative(
    val action: String,
    val value: String
)
