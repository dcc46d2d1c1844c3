/*
 * Converts LogConfig to and from a JSON object holding remoteLoggingEnabled and logLevel with
 * Moshi. Reading accepts the keys in any order, ignores unknown ones and requires both. Writing
 * emits both keys in a fixed order.
 */
package com.calnoto.consumer.data.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class LogConfigJsonAdapter(
        moshi: Moshi
) : JsonAdapter<LogConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("remoteLoggingEnabled",
            "logLevel")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
            emptySet(), "remoteLoggingEnabled")

    /**
     * Resolved from Moshi for LogLevel, so that adapter decides how a logLevel value is parsed or
     * rejected.
     */
    private val logLevelAdapter: JsonAdapter<LogLevel> = moshi.adapter<LogLevel>(LogLevel::class.java,
            emptySet(), "logLevel")

    override fun toString(): String {
        return buildString(36) { append("GeneratedJsonAdapter(").append("LogConfig").append(')') }
    }

    override fun fromJson(reader: JsonReader): LogConfig {
        var remoteLoggingEnabled: Boolean? = null
        var logLevel: LogLevel? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch rejects an explicit null at once; a key seen twice keeps its last
                // value.
                0 -> remoteLoggingEnabled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("remoteLoggingEnabled", "remoteLoggingEnabled", reader)
                1 -> logLevel = logLevelAdapter.fromJson(reader) ?: throw unexpectedNull("logLevel", "logLevel", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name is consumed first, then its whole value, so the loop
                    // resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only after the object closes: {"remoteLoggingEnabled": true} on its
        // own fails on logLevel.
        return LogConfig(
                remoteLoggingEnabled = remoteLoggingEnabled ?: throw missingProperty("remoteLoggingEnabled", "remoteLoggingEnabled", reader),
                logLevel = logLevel ?: throw missingProperty("logLevel", "logLevel", reader)
        )
    }

    /**
     * Null input throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: LogConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("remoteLoggingEnabled")
        booleanAdapter.toJson(writer, value_.remoteLoggingEnabled)
        writer.name("logLevel")
        logLevelAdapter.toJson(writer, value_.logLevel)
        writer.endObject()
    }
}
