/*
 * Converts between a JSON object with the keys pattern and target and a TargetedUrls value, and
 * both keys are required. fromJson collects the two values by their index in the name table and
 * builds the object only after the closing brace, where any absent key is reported. toJson writes
 * both keys back in the same order.
 */
package com.calnoto.consumer.data.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TargetedUrlsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TargetedUrls>() {
    private val `options`: JsonReader.Options = JsonReader.Options.of("pattern",
            "target")

    private val patternAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "pattern")

    private val targetAdapter: JsonAdapter<URLTarget> =
            moshi.adapter(URLTarget::class.java, emptySet(), "target")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("TargetedUrls").append(')')
    }

    /**
     * A JSON null for either key fails at once with unexpectedNull. A missing key fails only after
     * endObject, through missingProperty; for example, {"pattern":"x"} reads to the end and then
     * fails on target.
     */
    override fun fromJson(reader: JsonReader): TargetedUrls {
        var pattern: String? = null
        var target: URLTarget? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pattern = patternAdapter.fromJson(reader)
                    if (pattern == null) {
                        throw Util.unexpectedNull("pattern", "pattern", reader)
                    }
                }

                1 -> {
                    target = targetAdapter.fromJson(reader)
                    if (target == null) {
                        throw Util.unexpectedNull("target", "target", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TargetedUrls(
            pattern = pattern ?: throw Util.missingProperty("pattern", "pattern", reader),
            target = target ?: throw Util.missingProperty("target", "target", reader)
        )
    }

    /**
     * Both properties of a TargetedUrls value are non-null, so each is written directly. Only a
     * null TargetedUrls itself is refused.
     */
    override fun toJson(writer: JsonWriter, value_: TargetedUrls?) {
        if (value_ == null) {
            throw
                    NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pattern")
        patternAdapter.toJson(writer, value_.pattern)
        writer.name("target")
        targetAdapter.toJson(writer, value_.target)
        writer.endObject()
    }
}
