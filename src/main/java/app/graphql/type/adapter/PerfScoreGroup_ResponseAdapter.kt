package app.graphql.type.adapter

import app.graphql.type.PerfScoreGroup
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes [PerfScoreGroup] by its raw value; a raw value with no constant becomes UNKNOWN__.
 */
object PerfScoreGroup_ResponseAdapter : Adapter<PerfScoreGroup> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PerfScoreGroup {
    val rawValue = reader.nextString()!!
    return PerfScoreGroup.values().firstOrNull { it.rawValue == rawValue } ?: PerfScoreGroup.UNKNOWN__
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PerfScoreGroup) {
    writer.value(value.rawValue)
  }
}
