/*
 * Reads an Action1 from a response object whose fields can arrive in any order. Each recognised
 * name is decoded into a local variable, and once the object ends all three values are required to
 * build the result. The targetedURL field arrives as a free-form JSON object and is turned into a
 * TargetedUrls.
 */
package app.graphql.adapters2

import app.graphql.queries.ResourceSummaryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.calnoto.consumer.data.remoteconfig.TargetedUrls
import com.calnoto.consumer.data.remoteconfig.URLTarget

object ActionLinkAdapter : Adapter<ResourceSummaryQuery.Action1> {
  @JvmField
  val RESPONSE_NAMES = listOf("title", "analyticsElementId", "targetedURL")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ResourceSummaryQuery.Action1 {
    var title: String? = null
    var analyticsElementId: String? = null
    var targetedURL: TargetedUrls? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title =
            StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> analyticsElementId =
            StringAdapter.fromJson(reader, customScalarAdapters)
        // The link object must carry a string "pattern". Its "target" is compared case-sensitively
        // with URLTarget constant names, and text that matches no constant gives EXTERNAL. A
        // missing or non-string pattern or target fails its cast.
        2 -> targetedURL = (AnyAdapter.fromJson(reader,
            customScalarAdapters) as Map<String, Any?>).let {
          TargetedUrls(
            it["pattern"] as String,
            URLTarget.values().firstOrNull { te ->
              te.name == it["target"] as String
            } ?: URLTarget.EXTERNAL
          )
        }

        else -> break
      }
    }

    // A field missing from the object leaves its local null, so !! throws NullPointerException
    // here. A field that appears twice keeps the last value read.
    return ResourceSummaryQuery.Action1(title!!, analyticsElementId!!,
        targetedURL!!)
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ResourceSummaryQuery.Action1
  ) {
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)

    writer.name("analyticsElementId")
    StringAdapter.toJson(writer, customScalarAdapters, value.analyticsElementId)

    writer.name("targetedURL")
    value.targetedURL!!
    throw NotImplementedError("We don't use this scalar as an input so this method is not needed")
  }
}
