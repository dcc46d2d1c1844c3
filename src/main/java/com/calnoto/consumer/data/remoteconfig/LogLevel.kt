/*
 * Declares severities from DEBUG up to FATAL, which Moshi reads from lowercase JSON names, with
 * "err" mapping to ERR.
 */
package com.calnoto.consumer.data.remoteconfig

import com.squareup.moshi.Json

enum class LogLevel {
    @Json(name = "debug") DEBUG,
    @Json(name = "info") INFO,
    @Json(name = "warn") WARN,
    @Json(name = "err") ERR,
    @Json(name = "fatal") FATAL;

    companion object {
        /** The fallback log level. */
        val DEFAULT = WARN
    }
}
