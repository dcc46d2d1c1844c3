/*
 * Converts the AppToggles remote-config object between JSON and Kotlin with Moshi. fromJson reads
 * the object key by key into local nullable holders, matching each key against options by index
 * and handing each value to one of three shared adapters. It builds AppToggles only after the
 * closing brace and fails on any required key that never appeared. toJson writes all sixteen keys
 * back in options order, using the same adapters. Apart from the option table and adapters built
 * in the constructor, no state is kept in fields between calls.
 */
package com.calnoto.consumer.data.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AppTogglesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppToggles>() {
  /**
   * A key's index in this list is the value selectName returns and the when branch that handles
   * it. Inserting or reordering a key here therefore means renumbering the branches in fromJson;
   * for example, "heartbeatInterval" is index 13.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appDynamicsEnabled",
      "appDynamicsExceptionEnabled", "appDynamicsErrorEnabled", "appDynamicsAppId", "heapEnabled",
      "heapAppId", "apptentiveEnabled", "apptentiveAppId", "apptentiveAppSignature",
      "idCardEnabled", "policyListEnabled", "emailFormEnabled", "brideTiaEnabled",
      "heartbeatInterval", "chatEnabled", "devToolsEnabled")

  /**
   * One Boolean adapter serves all eleven Boolean keys. The name passed only labels Moshi's error
   * if the adapter lookup fails.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
      emptySet(), "isAppDynamicsEnabled")

  /**
   * Shared by the four String keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "appDynamicsAppId")

  /**
   * Uses the boxed Int type so a JSON null can come back as null. heartbeatInterval is the only
   * key allowed to be null or absent.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "heartbeatInterval")

  /**
   * 31 is only the builder's starting capacity; the text grows past it as needed.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("AppToggles").append(')') }

  /**
   * Each local starts null, meaning "not seen yet". A repeated key overwrites the earlier value,
   * so the last occurrence wins.
   */
  override fun fromJson(reader: JsonReader): AppToggles {
    var isAppDynamicsEnabled: Boolean? = null
    var isAppDynamicsExceptionEnabled: Boolean? = null
    var isAppDynamicsErrorEnabled: Boolean? = null
    var appDynamicsAppId: String? = null
    var isHeapEnabled: Boolean? = null
    var heapAppId: String? = null
    var isApptentiveEnabled: Boolean? = null
    var apptentiveAppId: String? = null
    var apptentiveAppSignature: String? = null
    var isIdCardEnabled: Boolean? = null
    var isPolicyListEnabled: Boolean? = null
    var isEmailFormEnabled: Boolean? = null
    var isBrideTiaEnabled: Boolean? = null
    var heartbeatInterval: Int? = null
    var isChatEnabled: Boolean? = null
    var areDevToolsEnabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching index in options, or -1 for any key not listed.
      when (reader.selectName(options)) {
        0 -> {
          // A null from the value adapter is rejected at once with a JsonDataException naming the
          // Kotlin property, the JSON key and the reader path. For example, it reports property
          // isAppDynamicsEnabled for key appDynamicsEnabled.
          isAppDynamicsEnabled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
              "isAppDynamicsEnabled", "appDynamicsEnabled", reader)
        }
        1 -> {
          isAppDynamicsExceptionEnabled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
              "isAppDynamicsExceptionEnabled", "appDynamicsExceptionEnabled", reader)
        }
        2 -> {
          isAppDynamicsErrorEnabled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
              "isAppDynamicsErrorEnabled", "appDynamicsErrorEnabled", reader)
        }
        3 -> {
          appDynamicsAppId = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
              "appDynamicsAppId", "appDynamicsAppId", reader)
        }
        4 -> {
          isHeapEnabled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isHeapEnabled",
              "heapEnabled", reader)
        }
        5 -> {
          heapAppId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("heapAppId",
              "heapAppId", reader)
        }
        6 -> {
          isApptentiveEnabled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
              "isApptentiveEnabled", "apptentiveEnabled", reader)
        }
        7 -> {
          apptentiveAppId = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
              "apptentiveAppId", "apptentiveAppId", reader)
        }
        8 -> {
          apptentiveAppSignature = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
              "apptentiveAppSignature", "apptentiveAppSignature", reader)
        }
        9 -> {
          isIdCardEnabled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
              "isIdCardEnabled", "idCardEnabled", reader)
        }
        10 -> {
          isPolicyListEnabled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
              "isPolicyListEnabled", "policyListEnabled", reader)
        }
        11 -> {
          isEmailFormEnabled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
              "isEmailFormEnabled", "emailFormEnabled", reader)
        }
        12 -> {
          isBrideTiaEnabled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
              "isBrideTiaEnabled", "brideTiaEnabled", reader)
        }
        13 -> {
          // There is no null check here, so a JSON null stores null. Afterwards that is
          // indistinguishable from the key being absent.
          heartbeatInterval = nullableIntAdapter.fromJson(reader)
        }
        14 -> {
          isChatEnabled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
              "isChatEnabled", "chatEnabled", reader)
        }
        15 -> {
          areDevToolsEnabled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
              "areDevToolsEnabled", "devToolsEnabled", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so skipName consumes it first. skipValue
          // then discards the whole value, even a nested object or array, leaving the reader at
          // the next name.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so a caller reading an enclosing document continues at the right
    // token.
    reader.endObject()
    // Missing keys are detected only here, after the whole object was read. For example, input
    // with every key but "chatEnabled" fails on isChatEnabled, while a missing "heartbeatInterval"
    // just yields null.
    return AppToggles(
        isAppDynamicsEnabled = isAppDynamicsEnabled ?: throw missingProperty(
            "isAppDynamicsEnabled", "appDynamicsEnabled", reader),
        isAppDynamicsExceptionEnabled = isAppDynamicsExceptionEnabled ?: throw missingProperty(
            "isAppDynamicsExceptionEnabled", "appDynamicsExceptionEnabled", reader),
        isAppDynamicsErrorEnabled = isAppDynamicsErrorEnabled ?: throw missingProperty(
            "isAppDynamicsErrorEnabled", "appDynamicsErrorEnabled", reader),
        appDynamicsAppId = appDynamicsAppId ?: throw missingProperty("appDynamicsAppId",
            "appDynamicsAppId", reader),
        isHeapEnabled = isHeapEnabled ?: throw missingProperty("isHeapEnabled", "heapEnabled",
            reader),
        heapAppId = heapAppId ?: throw missingProperty("heapAppId", "heapAppId", reader),
        isApptentiveEnabled = isApptentiveEnabled ?: throw missingProperty("isApptentiveEnabled",
            "apptentiveEnabled", reader),
        apptentiveAppId = apptentiveAppId ?: throw missingProperty("apptentiveAppId",
            "apptentiveAppId", reader),
        apptentiveAppSignature = apptentiveAppSignature ?: throw missingProperty(
            "apptentiveAppSignature", "apptentiveAppSignature", reader),
        isIdCardEnabled = isIdCardEnabled ?: throw missingProperty("isIdCardEnabled",
            "idCardEnabled", reader),
        isPolicyListEnabled = isPolicyListEnabled ?: throw missingProperty("isPolicyListEnabled",
            "policyListEnabled", reader),
        isEmailFormEnabled = isEmailFormEnabled ?: throw missingProperty("isEmailFormEnabled",
            "emailFormEnabled", reader),
        isBrideTiaEnabled = isBrideTiaEnabled ?: throw missingProperty("isBrideTiaEnabled",
            "brideTiaEnabled", reader),
        heartbeatInterval = heartbeatInterval,
        isChatEnabled = isChatEnabled ?: throw missingProperty("isChatEnabled", "chatEnabled",
            reader),
        areDevToolsEnabled = areDevToolsEnabled ?: throw missingProperty("areDevToolsEnabled",
            "devToolsEnabled", reader)
    )
  }

  /**
   * Only non-null values are written. nullSafe() wraps this adapter so that it emits JSON null
   * instead of throwing.
   */
  override fun toJson(writer: JsonWriter, value_: AppToggles?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in options order, whatever order the input had.
    writer.beginObject()
    writer.name("appDynamicsEnabled")
    booleanAdapter.toJson(writer, value_.isAppDynamicsEnabled)
    writer.name("appDynamicsExceptionEnabled")
    booleanAdapter.toJson(writer, value_.isAppDynamicsExceptionEnabled)
    writer.name("appDynamicsErrorEnabled")
    booleanAdapter.toJson(writer, value_.isAppDynamicsErrorEnabled)
    writer.name("appDynamicsAppId")
    stringAdapter.toJson(writer, value_.appDynamicsAppId)
    writer.name("heapEnabled")
    booleanAdapter.toJson(writer, value_.isHeapEnabled)
    writer.name("heapAppId")
    stringAdapter.toJson(writer, value_.heapAppId)
    writer.name("apptentiveEnabled")
    booleanAdapter.toJson(writer, value_.isApptentiveEnabled)
    writer.name("apptentiveAppId")
    stringAdapter.toJson(writer, value_.apptentiveAppId)
    writer.name("apptentiveAppSignature")
    stringAdapter.toJson(writer, value_.apptentiveAppSignature)
    writer.name("idCardEnabled")
    booleanAdapter.toJson(writer, value_.isIdCardEnabled)
    writer.name("policyListEnabled")
    booleanAdapter.toJson(writer, value_.isPolicyListEnabled)
    writer.name("emailFormEnabled")
    booleanAdapter.toJson(writer, value_.isEmailFormEnabled)
    writer.name("brideTiaEnabled")
    booleanAdapter.toJson(writer, value_.isBrideTiaEnabled)
    writer.name("heartbeatInterval")
    // A null heartbeatInterval goes through the writer's null handling, so whether the key appears
    // depends on its serializeNulls setting. Reading the output back yields null either way.
    nullableIntAdapter.toJson(writer, value_.heartbeatInterval)
    writer.name("chatEnabled")
    booleanAdapter.toJson(writer, value_.isChatEnabled)
    writer.name("devToolsEnabled")
    booleanAdapter.toJson(writer, value_.areDevToolsEnabled)
    writer.endObject()
  }
}
