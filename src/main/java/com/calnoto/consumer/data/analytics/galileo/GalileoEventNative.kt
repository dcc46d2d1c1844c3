package com.calnoto.consumer.data.analytics.galileo

import cg.l_2

/** Event as read back from an upload file, before it is sent to Galileo. */
@l_2(generateAdapter = true)
data class GalileoEventNative(
    val action: String,
    val value: String
)
