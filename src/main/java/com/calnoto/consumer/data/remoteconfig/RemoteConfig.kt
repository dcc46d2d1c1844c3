/*
 * Root remote configuration payload that Moshi decodes in one pass, nesting the toggles, URLs,
 * version gate, logging, chat and landing settings.
 */
package com.calnoto.consumer.data.remoteconfig

import app.remoteconfig.LandingContent
import remoteconfig.RemoteConfigItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key gliaConfig fills chatConfiguration; only testEnvironment and landingContent may be
 * null or absent, so every other field must be present.
 */
@JsonClass(generateAdapter = true)
data class RemoteConfig(
    val environment: Environment,
    val testEnvironment: String?,
    val appToggles: AppToggles,
    val targetedAppUrls: TargetedAppUrls,
    val minimumSupportedVersion: MinimumSupportedVersion,
    val logConfig: LogConfig,
    @Json(name = "gliaConfig") val chatConfiguration: ChatConfiguration,
    val landingContent: LandingContent?,
    val allowedWebViewDomains: List<String>,
) : RemoteConfigItem()
