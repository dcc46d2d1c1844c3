/*
 * Holds remotely supplied on/off switches, the app IDs and signature strings paired with some of
 * them, and a heartbeat interval, all decoded by a Moshi-generated adapter and nested inside
 * RemoteConfig.
 */
package com.calnoto.consumer.data.remoteconfig

import remoteconfig.RemoteConfigItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Boolean properties read JSON keys without the is/are prefix, such as chatEnabled for
 * isChatEnabled; heartbeatInterval alone may be null or absent, and any missing non-null field
 * fails decoding.
 */
@JsonClass(generateAdapter = true)
data class AppToggles(
    @Json(name = "appDynamicsEnabled") val isAppDynamicsEnabled: Boolean,
    @Json(name = "appDynamicsExceptionEnabled") val isAppDynamicsExceptionEnabled: Boolean,
    @Json(name = "appDynamicsErrorEnabled") val isAppDynamicsErrorEnabled: Boolean,
    val appDynamicsAppId: String,
    @Json(name = "heapEnabled") val isHeapEnabled: Boolean,
    val heapAppId: String,
    @Json(name = "apptentiveEnabled") val isApptentiveEnabled: Boolean,
    val apptentiveAppId: String,
    val apptentiveAppSignature: String,
    @Json(name = "idCardEnabled") val isIdCardEnabled: Boolean,
    @Json(name = "policyListEnabled") val isPolicyListEnabled: Boolean,
    @Json(name = "emailFormEnabled") val isEmailFormEnabled: Boolean,
    @Json(name = "brideTiaEnabled") val isBrideTiaEnabled: Boolean,
    val heartbeatInterval: Int?,
    @Json(name = "chatEnabled") val isChatEnabled: Boolean,
    @Json(name = "devToolsEnabled") val areDevToolsEnabled: Boolean,
) : RemoteConfigItem()
