/*
 * Converts LogRequest.Message.Error to and from a JSON object with the keys name and stack, both
 * required strings. fromJson reads them in any order into errorName and stackTrace and builds the
 * value only after the object ends. toJson writes both keys in that order.
 */
package com.calnoto.consumer.data.logging

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [LogRequest.Message.Error].
 */
public class LogRequest_Message_ErrorJsonAdapter(moshi: Moshi) :
    JsonAdapter<LogRequest.Message.Error>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "stack")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("LogRequest.Message.Error").append(')') }

  override fun fromJson(reader: JsonReader): LogRequest.Message.Error {
    var errorName: String? = null
    var stackTrace: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here at once, and a repeated key simply overwrites the earlier
        // value.
        0 -> errorName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "name", reader)
        1 -> stackTrace = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stack",
            "stack", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent name or stack fails only at this point, after the whole object, unknown keys
    // included, has been consumed.
    return LogRequest.Message.Error(
        name = errorName ?: throw Util.missingProperty("name", "name", reader),
        stack = stackTrace ?: throw Util.missingProperty("stack", "stack", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LogRequest.Message.Error?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("stack")
    stringAdapter.toJson(writer, value_.stack)
    writer.endObject()
  }
}
