package app.graphql.type.adapter

import app.graphql.type.EstimatedSavingsTrending
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes [EstimatedSavingsTrending] by its raw value; a raw value with no constant becomes UNKNOWN__.
 */
object EstimatedSavingsTrending_ResponseAdapter : Adapter<EstimatedSavingsTrending> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EstimatedSavingsTrending {
    val rawValue = reader.nextString()!!
    return EstimatedSavingsTrending.values().firstOrNull { it.rawValue == rawValue } ?: EstimatedSavingsTrending.UNKNOWN__
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EstimatedSavingsTrending) {
    writer.value(value.rawValue)
  }
}
