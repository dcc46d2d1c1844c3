/*
 * Converts CachedPolicies to and from a JSON object holding a Long unixTimeStamp and a nested
 * policiesData object, both required. The nested object is handed to the PoliciesData adapter that
 * Moshi resolves, so that adapter's rules apply inside it. toJson writes the two keys in the same
 * order.
 */
package com.calnoto.consumer.data.policyinformation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [CachedPolicies].
 */
public class CachedPoliciesJsonAdapter(moshi: Moshi) : JsonAdapter<CachedPolicies>() {
  private val options: JsonReader.Options = JsonReader.Options.of("unixTimeStamp", "policiesData")

  /**
   * This is a primitive long adapter, so a JSON null is rejected below instead of being read, and
   * a non-integral number fails in the reader.
   */
  private val unixTimeStampAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "unixTimeStamp")

  private val policiesDataAdapter: JsonAdapter<PoliciesData> =
      moshi.adapter(PoliciesData::class.java, emptySet(), "policiesData")

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("CachedPolicies").append(')') }

  override fun fromJson(reader: JsonReader): CachedPolicies {
    var unixTimeStamp: Long? = null
    var policiesData: PoliciesData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails immediately, and if the key is repeated the last value wins.
        0 -> unixTimeStamp = unixTimeStampAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("unixTimeStamp", "unixTimeStamp", reader)
        1 -> policiesData = policiesDataAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("policiesData", "policiesData", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared fails here, only after the object has been fully read.
    return CachedPolicies(
        unixTimeStamp = unixTimeStamp ?: throw Util.missingProperty("unixTimeStamp",
            "unixTimeStamp", reader),
        policiesData = policiesData ?: throw Util.missingProperty("policiesData", "policiesData",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CachedPolicies?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("unixTimeStamp")
    unixTimeStampAdapter.toJson(writer, value_.unixTimeStamp)
    writer.name("policiesData")
    policiesDataAdapter.toJson(writer, value_.policiesData)
    writer.endObject()
  }
}
