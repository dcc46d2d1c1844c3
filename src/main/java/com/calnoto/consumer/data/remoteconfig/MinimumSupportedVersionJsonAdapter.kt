/*
 * Converts MinimumSupportedVersion to and from a JSON object of three required strings,
 * minimumVersion, errorTitle and errorMessage, with Moshi. fromJson fills nullable locals by key
 * index, skips unknown keys and constructs the result once the object closes. toJson writes the
 * three keys in that same order.
 */
package com.calnoto.consumer.data.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class MinimumSupportedVersionJsonAdapter(
        moshi: Moshi
) : JsonAdapter<MinimumSupportedVersion>() {
    /**
     * The order here fixes the indices used in fromJson: minimumVersion is 0, errorTitle 1 and
     * errorMessage 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("minimumVersion", "errorTitle",
            "errorMessage")

    /**
     * All three keys share this adapter; the name given only labels Moshi's lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "minimumVersion")

    override fun toString(): String {
        return buildString(41) { append("GeneratedJsonAdapter(").append("MinimumSupportedVersion").append(')') }
    }

    override fun fromJson(reader: JsonReader): MinimumSupportedVersion {
        var minimumVersion: String? = null
        var errorTitle: String? = null
        var errorMessage: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null is rejected here with the key and the reader path, and a
                // repeated key keeps its last value. The version text is stored as given, without
                // parsing.
                0 -> minimumVersion = stringAdapter.fromJson(reader) ?: throw unexpectedNull("minimumVersion", "minimumVersion", reader)
                1 -> errorTitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull("errorTitle", "errorTitle", reader)
                2 -> errorMessage = stringAdapter.fromJson(reader) ?: throw unexpectedNull("errorMessage", "errorMessage", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen fails here, so an object with only minimumVersion and errorTitle throws
        // for errorMessage.
        return MinimumSupportedVersion(
                minimumVersion = minimumVersion ?: throw missingProperty("minimumVersion", "minimumVersion", reader),
                errorTitle = errorTitle ?: throw missingProperty("errorTitle", "errorTitle", reader),
                errorMessage = errorMessage ?: throw missingProperty("errorMessage", "errorMessage", reader)
        )
    }

    /**
     * Null input throws; nullSafe() wraps this adapter to write JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: MinimumSupportedVersion?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minimumVersion")
        stringAdapter.toJson(writer, value_.minimumVersion)
        writer.name("errorTitle")
        stringAdapter.toJson(writer, value_.errorTitle)
        writer.name("errorMessage")
        stringAdapter.toJson(writer, value_.errorMessage)
        writer.endObject()
    }
}
