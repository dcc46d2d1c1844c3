/*
 * Pairs a pattern with a URLTarget; Moshi rejects an entry lacking either field.
 */
package com.calnoto.consumer.data.remoteconfig

import com.squareup.moshi.JsonClass
import remoteconfig.RemoteConfigItem

@JsonClass(generateAdapter = true)
data class TargetedUrls(
  val pattern: String,
  val target: URLTarget
) : RemoteConfigItem()
