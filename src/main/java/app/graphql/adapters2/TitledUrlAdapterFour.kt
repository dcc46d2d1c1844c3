/*
 * Turns a JSON object from a GraphQL response into a ResourceSummaryQuery.Action7 made of a title,
 * an analytics element id and a TargetedUrls. fromJson loops over the keys, uses the index that
 * selectName returns against FIELD_NAMES to pick which local to fill, and constructs the result
 * after the loop ends.
 */
package app.graphql.adapters2

import com.calnoto.consumer.data.remoteconfig.TargetedUrls
import com.calnoto.consumer.data.remoteconfig.URLTarget
import com.apollographql.apollo3.api.Adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.queries.ResourceSummaryQuery

object TitledUrlAdapterFour : Adapter<ResourceSummaryQuery.Action7> {

    /**
     * Indices 0, 1 and 2 in this list line up with the when branches in fromJson.
     */
    val FIELD_NAMES:List<String> = listOf("title","analyticsElementId","targetedURL")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceSummaryQuery.Action7 {
        var title:String?=null
        var analyticsElementId:String?=null
        var child:TargetedUrls?=null
        // Any selectName result outside 0 to 2 ends the loop. A field that repeats keeps only its
        // last value.
        loop@while(true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> {
                    title = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
                }
                1 -> {
                    analyticsElementId = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
                }
                2 -> {
                    // targetedURL arrives as a map of pattern and target name; unknown targets fall back to EXTERNAL
                    val map = com.apollographql.apollo3.api.AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String,Any?>
                    val pattern = map["pattern"] as String
                    // For example, a target string that matches no URLTarget constant name, even
                    // by case alone, produces EXTERNAL.
                    val target = URLTarget.values().find { it.name == map["target"] as String } ?: URLTarget.EXTERNAL
                    child = TargetedUrls(pattern, target)
                }
                else->{break@loop}
            }
        }
        // If title, analyticsElementId or targetedURL was absent, its local is still null and !!
        // throws, so all three fields are required.
        return ResourceSummaryQuery.Action7(
            title!!,
            analyticsElementId!!,
            child!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResourceSummaryQuery.Action7) {
        writer.name("title")
        com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters,value.title)
        writer.name("analyticsElementId")
        com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters,value.analyticsElementId)
        writer.name("targetedURL")
        throw NotImplementedError("We don't use this scalar as an input so this method is not needed")
    }

}
