/*
 * Holds the remote logging switch and requested level, decoded by Moshi.
 */
package com.calnoto.consumer.data.remoteconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogConfig(
    val remoteLoggingEnabled: Boolean,
    val logLevel: LogLevel,
) {
    /**
     * Turning remote logging off raises the level to FATAL, so enabled=false with DEBUG yields
     * FATAL.
     */
    val effectiveLogLevel = if (!remoteLoggingEnabled) LogLevel.FATAL else logLevel
}
