/*
 * Converts LogRequest.Message to and from a JSON object. fromJson reads the six keys in any order,
 * and level, source, description and clientTimeStamp are required on every path. mask0 tracks only
 * whether error and metadata appeared. When both did, the primary constructor is called; otherwise
 * Kotlin's default-arguments constructor, cached in constructorRef after one reflective lookup,
 * gives the absent ones their declared defaults.
 */
package com.calnoto.consumer.data.logging

import com.calnoto.consumer.data.remoteconfig.LogLevel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [LogRequest.Message].
 */
public class LogRequest_MessageJsonAdapter(moshi: Moshi) : JsonAdapter<LogRequest.Message>() {
  private val options: JsonReader.Options = JsonReader.Options.of("level", "source",
      "description", "clientTimeStamp", "error", "metadata")

  private val levelAdapter: JsonAdapter<LogLevel> = moshi.adapter(LogLevel::class.java, emptySet(),
      "level")

  /**
   * One String adapter serves source, description and clientTimeStamp.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "source")

  private val errorAdapter: JsonAdapter<LogRequest.Message.Error> =
      moshi.adapter(LogRequest.Message.Error::class.java, emptySet(), "error")

  private val metadataAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "metadata")

  @Volatile
  private var constructorRef: Constructor<LogRequest.Message>? = null

  override fun fromJson(reader: JsonReader): LogRequest.Message {
    var level: LogLevel? = null
    var source: String? = null
    var description: String? = null
    var clientTimeStamp: String? = null
    var error: LogRequest.Message.Error? = null
    var metadata: Map<String, Any>? = null
    // Only bits 4 and 5 are ever cleared, matching the option indices of error and metadata; the
    // four required properties are checked for presence instead of tracked here.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required property fails at once, while an absent key fails only after
        // the whole object has been read.
        0 -> level = levelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level",
            reader)
        1 -> source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source",
            reader)
        2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        3 -> clientTimeStamp = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("clientTimeStamp", "clientTimeStamp", reader)
        4 -> {
          // A JSON null is accepted here, which clears the bit and stores null rather than the
          // default.
          error = errorAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          metadata = metadataAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFCF is -1 with bits 4 and 5 cleared, so this branch runs only when both error and
    // metadata were present. For example, with error absent mask0 is 0xFFFFFFDF, and the
    // reflective branch gives error its default.
    return if (mask0 == 0xFFFFFFCF.toInt()) {
      LogRequest.Message(
          level = level ?: throw Util.missingProperty("level", "level", reader),
          source = source ?: throw Util.missingProperty("source", "source", reader),
          description = description ?: throw Util.missingProperty("description", "description",
              reader),
          clientTimeStamp = clientTimeStamp ?: throw Util.missingProperty("clientTimeStamp",
              "clientTimeStamp", reader),
          error = error,
          metadata = metadata
      )
    } else {
      // The constructor is looked up on first use and then reused; @Volatile lets a constructor
      // stored by one thread be seen by the others.
      val localConstructor: Constructor<LogRequest.Message> = this.constructorRef ?:
          LogRequest.Message::class.java.getDeclaredConstructor(LogLevel::class.java,
          String::class.java, String::class.java, String::class.java,
          LogRequest.Message.Error::class.java, Map::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The required values are checked again here because the mask says nothing about them. mask0
      // then marks error and metadata for defaulting, and the final null fills the marker slot.
      localConstructor.newInstance(
          level ?: throw Util.missingProperty("level", "level", reader),
          source ?: throw Util.missingProperty("source", "source", reader),
          description ?: throw Util.missingProperty("description", "description", reader),
          clientTimeStamp ?: throw Util.missingProperty("clientTimeStamp", "clientTimeStamp",
              reader),
          error,
          metadata,
          mask0,
          null
      )
    }
  }

  /**
   * All six keys are written even when error or metadata is null; whether a null is actually
   * emitted is left to the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: LogRequest.Message?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("level")
    levelAdapter.toJson(writer, value_.level)
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("clientTimeStamp")
    stringAdapter.toJson(writer, value_.clientTimeStamp)
    writer.name("error")
    errorAdapter.toJson(writer, value_.error)
    writer.name("metadata")
    metadataAdapter.toJson(writer, value_.metadata)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("LogRequest.Message").append(')') }
}
