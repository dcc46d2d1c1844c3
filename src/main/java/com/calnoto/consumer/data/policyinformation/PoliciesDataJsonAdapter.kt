/*
 * Converts PoliciesData to and from a JSON object. hasVehicularPolicy and policies are required
 * and reject JSON null. idCardCount is optional: an absent key and an explicit null both give
 * null. Each element of policies is read and written through the Policy adapter that Moshi
 * resolves for the list's element type.
 */
package com.calnoto.consumer.data.policyinformation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [PoliciesData].
 */
public class PoliciesDataJsonAdapter(moshi: Moshi) : JsonAdapter<PoliciesData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("hasVehicularPolicy",
      "idCardCount", "policies")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hasVehicularPolicy")

  /**
   * This is a boxed Int adapter, so a JSON null yields null instead of failing the way the
   * primitive boolean adapter does.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "idCardCount")

  private val policiesAdapter: JsonAdapter<List<PoliciesData.Policy>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PoliciesData.Policy::class.java),
      emptySet(), "policies")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PoliciesData").append(')') }

  override fun fromJson(reader: JsonReader): PoliciesData {
    var hasVehicularPolicy: Boolean? = null
    var idCardCount: Int? = null
    var policies: List<PoliciesData.Policy>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> hasVehicularPolicy = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("hasVehicularPolicy", "hasVehicularPolicy", reader)
        // There is no null check, so idCardCount stays null when its key is absent or null, and
        // that null goes straight to the constructor.
        1 -> idCardCount = integerAdapter.fromJson(reader)
        2 -> policies = policiesAdapter.fromJson(reader) ?: throw
            // An empty array is accepted and gives an empty list; only a JSON null for policies
            // fails.
            Util.unexpectedNull("policies", "policies", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PoliciesData(
        hasVehicularPolicy = hasVehicularPolicy ?: throw
            Util.missingProperty("hasVehicularPolicy", "hasVehicularPolicy", reader),
        idCardCount = idCardCount,
        policies = policies ?: throw Util.missingProperty("policies", "policies", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PoliciesData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hasVehicularPolicy")
    booleanAdapter.toJson(writer, value_.hasVehicularPolicy)
    writer.name("idCardCount")
    // A null count is still written under its key; whether it appears in the output depends on the
    // writer's serializeNulls setting.
    integerAdapter.toJson(writer, value_.idCardCount)
    writer.name("policies")
    policiesAdapter.toJson(writer, value_.policies)
    writer.endObject()
  }
}
