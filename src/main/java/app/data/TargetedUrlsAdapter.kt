/*
 * Apollo adapter that reads the TargetedUrls custom scalar from JSON and does not support writing
 * it. It parses the value generically into a map, then takes the pattern string and a URLTarget
 * matched by enum name.
 */
package app.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.calnoto.consumer.data.remoteconfig.TargetedUrls
import com.calnoto.consumer.data.remoteconfig.URLTarget

object TargetedUrlsAdapter : Adapter<TargetedUrls> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TargetedUrls {
        // The casts are unchecked, so a non-object value or a missing or non-string pattern or
        // target throws.
        val map = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any>
        return TargetedUrls(
            pattern = map["pattern"] as String,
            target = URLTarget.values().find { it.name == map["target"] as String }
                ?: URLTarget.EXTERNAL
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TargetedUrls) {
        throw NotImplementedError("We don't use this scalar as an input so this method is not needed")
    }
}
