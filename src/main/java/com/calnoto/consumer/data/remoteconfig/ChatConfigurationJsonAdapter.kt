/*
 * Reads and writes ChatConfiguration as a JSON object of four string keys with Moshi. fromJson
 * collects values by key into nullable locals and skips unknown keys. It builds the object only
 * after the closing brace, failing if any key is missing or null. toJson writes the four keys in a
 * fixed order.
 */
package com.calnoto.consumer.data.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ChatConfigurationJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ChatConfiguration>() {

    /**
     * Positions here are the selectName results handled in fromJson: "key" is 0 and "queueId" is
     * 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "key",
            "secret",
            "siteId",
            "queueId"
    )

    /**
     * One String adapter handles all four keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "key")

    override fun toString(): String {
        return buildString(39) { append("GeneratedJsonAdapter(").append("ChatConfiguration").append(')') }
    }

    override fun fromJson(reader: JsonReader): ChatConfiguration {
        var key: String? = null
        var secret: String? = null
        var siteId: String? = null
        var queueId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null value fails immediately with an error naming the key and the reader
                    // path. A repeated key simply overwrites the earlier value.
                    key = stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull("key", "key", reader)
                }
                1 -> {
                    secret = stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull("secret", "secret", reader)
                }
                2 -> {
                    siteId = stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull("siteId", "siteId", reader)
                }
                3 -> {
                    queueId = stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull("queueId", "queueId", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so it is consumed first.
                    // skipValue then drops its value, nested content included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is caught only here, after the whole object was read. For example, input with
        // key, secret and siteId but no queueId fails on queueId.
        return ChatConfiguration(
                key = key ?: throw missingProperty("key", "key", reader),
                secret = secret ?: throw missingProperty("secret", "secret", reader),
                siteId = siteId ?: throw missingProperty("siteId", "siteId", reader),
                queueId = queueId ?: throw missingProperty("queueId", "queueId", reader)
        )
    }

    /**
     * Writing null throws; nullSafe() gives a wrapper that writes JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: ChatConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("secret")
        stringAdapter.toJson(writer, value_.secret)
        writer.name("siteId")
        stringAdapter.toJson(writer, value_.siteId)
        writer.name("queueId")
        stringAdapter.toJson(writer, value_.queueId)
        writer.endObject()
    }
}
