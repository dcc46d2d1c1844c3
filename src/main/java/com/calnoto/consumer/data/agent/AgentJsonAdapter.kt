/*
 * Converts Agent objects to and from JSON objects with three optional string fields through Moshi.
 * Reading matches each property name against a precomputed options table by index and hands the
 * value to one shared nullable String adapter. Names not in the table are skipped together with
 * their values. Writing emits all three names in a fixed order. Any field absent from the input
 * stays null in the built Agent.
 */
package com.calnoto.consumer.data.agent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AgentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Agent>() {
  /**
   * The index of each name here must match the when branches in fromJson; reordering the names
   * would route values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("agencyName", "emailAddress",
      "phoneNumber")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "agencyName")

  override fun toString(): String = "GeneratedJsonAdapter(Agent)"

  override fun fromJson(reader: JsonReader): Agent {
    var agencyName: String? = null
    var emailAddress: String? = null
    var phoneNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> agencyName = nullableStringAdapter.fromJson(reader)
        1 -> emailAddress = nullableStringAdapter.fromJson(reader)
        2 -> phoneNumber = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value, even a nested object, leaves the reader at the
          // next name, so extra keys are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Agent(
        agencyName = agencyName,
        emailAddress = emailAddress,
        phoneNumber = phoneNumber
    )
  }

  override fun toJson(writer: JsonWriter, value: Agent?) {
    // A null Agent throws rather than writing JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("agencyName")
    nullableStringAdapter.toJson(writer, value.agencyName)
    writer.name("emailAddress")
    nullableStringAdapter.toJson(writer, value.emailAddress)
    writer.name("phoneNumber")
    nullableStringAdapter.toJson(writer, value.phoneNumber)
    writer.endObject()
  }
}
