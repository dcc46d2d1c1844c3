/*
 * Holds four required chat strings as a RemoteConfigItem; Moshi finds ChatConfigurationJsonAdapter
 * through @JsonClass.
 */
package com.calnoto.consumer.data.remoteconfig

import com.squareup.moshi.JsonClass
import remoteconfig.RemoteConfigItem

@JsonClass(generateAdapter = true)
data class ChatConfiguration(
        val key: String,
        val secret: String,
        val siteId: String,
        val queueId: String
): RemoteConfigItem()
