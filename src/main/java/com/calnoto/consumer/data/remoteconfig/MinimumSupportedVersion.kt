/*
 * Decodes the minimum supported version string with its error title and message; Moshi rejects
 * payloads missing any of them.
 */
package com.calnoto.consumer.data.remoteconfig

import remoteconfig.RemoteConfigItem
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MinimumSupportedVersion(
    val minimumVersion: String,
    val errorTitle: String,
    val errorMessage: String,
) : RemoteConfigItem()
