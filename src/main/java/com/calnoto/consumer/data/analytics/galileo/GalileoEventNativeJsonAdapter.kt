/*
 * Converts a GalileoEventNative to and from a JSON object with two string fields, "action" and
 * "value", using Moshi's streaming reader and writer. fromJson accepts the names in any order and
 * ignores unknown ones, then requires both. toJson always writes them in that fixed order. Both
 * directions use one String adapter taken from the given Moshi.
 */
package com.calnoto.consumer.data.analytics.galileo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GalileoEventNativeJsonAdapter(moshi: Moshi) : JsonAdapter<GalileoEventNative>()
    {
  private val options: JsonReader.Options = JsonReader.Options.of("action", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "action")

  public override fun fromJson(reader: JsonReader): GalileoEventNative {
    var action: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index into options (0 for action, 1 for value), or -1 for any other
      // name.
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once rather than being stored.
        0 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
        1 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // After skipName() the unknown name is consumed, and skipValue drops its value, so unrelated
          // fields don't stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A name that never appeared leaves its local null, so building the object throws
    // missingProperty.
    return GalileoEventNative(
        action = action ?: throw Util.missingProperty("action", "action", reader),
        value = value ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: GalileoEventNative?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    stringAdapter.toJson(writer, value.action)
    writer.name("value")
    stringAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("GalileoEventNative").append(')') }
}
