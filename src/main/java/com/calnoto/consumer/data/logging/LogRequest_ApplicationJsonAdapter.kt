/*
 * Converts LogRequest.Application to and from a JSON object with the keys name, version, trouxId
 * and appMetadata. fromJson reads keys in any order and records in the bit mask mask0 which ones
 * appeared. If all four appeared, it calls the primary constructor. Otherwise it calls Kotlin's
 * default-arguments constructor, found by reflection once and cached in constructorRef, so that
 * absent properties take their declared defaults.
 */
package com.calnoto.consumer.data.logging

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [LogRequest.Application].
 */
public class LogRequest_ApplicationJsonAdapter(moshi: Moshi) :
    JsonAdapter<LogRequest.Application>() {
  /**
   * The key order here fixes the indices that selectName returns, and the when branches below
   * match them: 0 name, 1 version, 2 trouxId, 3 appMetadata.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "version", "trouxId", "appMetadata")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val appMetadataAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "appMetadata")

  @Volatile
  private var constructorRef: Constructor<LogRequest.Application>? = null

  override fun fromJson(reader: JsonReader): LogRequest.Application {
    var name: String? = null
    var version: String? = null
    var trouxId: String? = null
    var appMetadata: Map<String, Any>? = null
    // Starts with every bit set, and bit n is cleared once the key at option index n is read, so
    // the bits still set mark the properties left to their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version",
              reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          trouxId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trouxId", "trouxId",
              reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          // A JSON null is kept as null and still clears bit 3, so an explicit null replaces the
          // default instead of falling back to it.
          appMetadata = appMetadataAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -16 is -1 with bits 0 to 3 cleared, so all four keys were read. For example, if only name
    // and version came, mask0 is -4 and the reflective branch runs.
    return if (mask0 == -16) {
      LogRequest.Application(
          name = name as String,
          version = version as String,
          trouxId = trouxId as String,
          appMetadata = appMetadata
      )
    } else {
      val localConstructor: Constructor<LogRequest.Application> = this.constructorRef ?:
          LogRequest.Application::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Map::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The final null fills the marker parameter, and mask0 tells the constructor which of the
      // first four arguments to replace with their defaults.
      localConstructor.newInstance(
          name,
          version,
          trouxId,
          appMetadata,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LogRequest.Application?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.name("trouxId")
    stringAdapter.toJson(writer, value_.trouxId)
    writer.name("appMetadata")
    appMetadataAdapter.toJson(writer, value_.appMetadata)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("LogRequest.Application").append(')') }
}
