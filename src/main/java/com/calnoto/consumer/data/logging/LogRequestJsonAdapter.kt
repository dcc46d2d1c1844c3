/*
 * Converts a LogRequest to and from a JSON object with the keys "application" and "messages". Each
 * field goes through an adapter obtained from the supplied Moshi. Reading accepts the keys in any
 * order and skips unknown keys; writing emits both keys in a fixed order.
 */
package com.calnoto.consumer.data.logging

import com.calnoto.consumer.data.logging.LogRequest.Application
import com.calnoto.consumer.data.logging.LogRequest.Message
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class LogRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LogRequest>() {
  /**
   * selectName returns the index into this list, 0 for application and 1 for messages, and -1 for
   * any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("application", "messages")

  private val applicationAdapter: JsonAdapter<Application> =
      moshi.adapter(Application::class.java, emptySet(), "application")

  private val messagesAdapter: JsonAdapter<List<Message>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Message::class.java), emptySet(), "messages")

  override fun toString(): String = "GeneratedJsonAdapter(LogRequest)"

  override fun fromJson(reader: JsonReader): LogRequest {
    var application: Application? = null
    var messages: List<Message>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for either field throws here; a key that never appears is caught
        // after the loop instead.
        0 -> application = applicationAdapter.fromJson(reader) ?: throw unexpectedNull("application",
            "application", reader)
        1 -> messages = messagesAdapter.fromJson(reader) ?: throw unexpectedNull("messages", "messages",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its value must both be consumed, or the loop would read the skipped value
          // as the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the later value wins, because each branch simply reassigns its
    // variable.
    return LogRequest(
        application = application ?: throw missingProperty("application", "application", reader),
        messages = messages ?: throw missingProperty("messages", "messages", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LogRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("application")
    applicationAdapter.toJson(writer, value.application)
    writer.name("messages")
    messagesAdapter.toJson(writer, value.messages)
    writer.endObject()
  }
}
