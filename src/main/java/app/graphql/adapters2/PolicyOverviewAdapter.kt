/*
 * Decodes one policy summary entry in a single pass over the object, collecting eight fields by
 * name. Id cards, line of business and policy type are delegated to other adapters, and the two
 * link objects are turned into TargetedUrls. Display name, policy number, line of business and
 * type may be null, while idCards, isVehicular and both links are required. Serialization follows
 * the reading order until it reaches the first link, where it stops with an error.
 */
package app.graphql.adapters2

import app.graphql.adapter2.PolicyLineOfBusinessAdapter
import app.graphql.type.adapter.PolicyType_ResponseAdapter as PolicyTypeAdapter
import app.graphql.queries.PoliciesSummaryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.calnoto.consumer.data.remoteconfig.TargetedUrls
import com.calnoto.consumer.data.remoteconfig.URLTarget
import com.calnoto.type.PolicyType

object PolicyOverviewAdapter : Adapter<PoliciesSummaryQuery.Policy> {
  @JvmField
  val RESPONSE_NAMES = listOf("displayName", "idCards", "isVehicular",
      "policyLineOfBusiness", "policyNumber", "policyType", "viewDocumentsURL", "policyOverviewURL")


  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PoliciesSummaryQuery.Policy {
    var displayName: String? = null
    var idCards: List<PoliciesSummaryQuery.IdCard?>? = null
    var isVehicular: Boolean? = null
    var policyLineOfBusiness: com.calnoto.type.PolicyLineOfBusiness? = null
    var policyNumber: String? = null
    var policyType: PolicyType? = null
    var viewDocumentsURL: TargetedUrls? = null
    var policyOverviewURL: TargetedUrls? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> displayName = NullableStringAdapter.fromJson(reader,
            customScalarAdapters)
        // The wrapping order gives a list whose entries may be null, while the list itself is not
        // wrapped in nullable(). For example, [null, {...}] decodes to two entries, the first
        // null.
        1 -> idCards =
            PolicyDetailsAdapter2.INSTANCE.obj().nullable().list()
                .fromJson(reader, customScalarAdapters)
        // BooleanAdapter has no nullable wrapper, so isVehicular must arrive as a JSON boolean.
        2 -> isVehicular = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // The nullable() wrapper lets the line of business be null, which the constructor accepts.
        3 -> policyLineOfBusiness = PolicyLineOfBusinessAdapter.INSTANCE.nullable()
            .fromJson(reader, customScalarAdapters)
        4 -> policyNumber = NullableStringAdapter.fromJson(reader,
            customScalarAdapters)
        5 -> policyType = PolicyTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
        // Both link fields share this conversion. "pattern" must be a string, and "target" is
        // matched exactly against URLTarget constant names, giving EXTERNAL when nothing matches.
        6 -> viewDocumentsURL = (AnyAdapter.fromJson(reader,
            customScalarAdapters) as Map<String, Any?>).let {
          TargetedUrls(
            it["pattern"] as String,
            URLTarget.values().firstOrNull { te ->
              te.name == it["target"] as String
            } ?: URLTarget.EXTERNAL
          )
        }
        7 -> policyOverviewURL = (AnyAdapter.fromJson(reader,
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

    // idCards, isVehicular and both links are forced with !!, so any of them absent from the
    // response throws NullPointerException. A field that appears twice keeps the last value read.
    return PoliciesSummaryQuery.Policy(displayName, idCards!!, isVehicular!!,
        policyLineOfBusiness, policyNumber, policyType, viewDocumentsURL!!, policyOverviewURL!!)
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PoliciesSummaryQuery.Policy
  ) {
    writer.name("displayName")
    NullableStringAdapter.toJson(writer,
        customScalarAdapters, value.displayName)
    writer.name("idCards")
    // The same obj().nullable().list() chain used for reading writes null entries in the list as
    // JSON null.
    PolicyDetailsAdapter2.INSTANCE.obj().nullable().list().toJson(
        writer, customScalarAdapters,
        value.idCards)
    writer.name("isVehicular")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isVehicular)
    writer.name("policyLineOfBusiness")
    PolicyLineOfBusinessAdapter.INSTANCE.nullable().toJson(writer, customScalarAdapters,
        value.policyLineOfBusiness)
    writer.name("policyNumber")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.policyNumber)
    writer.name("policyType")
    PolicyTypeAdapter.nullable()
        .toJson(writer, customScalarAdapters, value.policyType)
    writer.name("viewDocumentsURL")
    value.viewDocumentsURL!!
    throw NotImplementedError("We don't use this scalar as an input so this method is not needed")
  }
}
