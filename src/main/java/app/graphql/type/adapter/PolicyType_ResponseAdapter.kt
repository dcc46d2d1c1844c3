package app.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.calnoto.type.PolicyType

/**
 * Reads and writes [PolicyType] by its raw value; a raw value with no constant becomes UNKNOWN__.
 */
object PolicyType_ResponseAdapter : Adapter<PolicyType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PolicyType {
    val rawValue = reader.nextString()!!
    return PolicyType.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PolicyType) {
    writer.value(value.rawValue)
  }
}
