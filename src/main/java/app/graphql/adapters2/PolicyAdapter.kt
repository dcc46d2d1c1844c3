/*
 * Decodes a policy details object in two passes. The first loop collects the common fields by
 * name, and the __typename read there decides whether the object is rewound and read again by
 * DriversVehiclesAdapter for auto policies or by LendersAdapter for property policies. Fields read
 * through nullable adapters may stay null, while description and the three link fields must be
 * present. Links are free-form JSON objects converted to TargetedUrls, with EXTERNAL as the
 * fallback target. Serialization writes the common fields in the same order and then stops with an
 * error at the first link.
 */
package app.graphql.adapters2

import app.graphql.type.adapter.PolicyType_ResponseAdapter as PolicyTypeAdapter
import app.graphql.queries.PolicyDetailsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BPossibleTypes
import com.apollographql.apollo3.api.BooleanExpression
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.calnoto.consumer.data.remoteconfig.TargetedUrls
import com.calnoto.consumer.data.remoteconfig.URLTarget
import com.calnoto.type.PolicyType

object PolicyAdapter : Adapter<PolicyDetailsQuery.PolicyDetails> {
  @JvmField
  val RESPONSE_NAMES =
      listOf(
          "__typename",
          "policyType",
          "description",
          "number",
          "effectiveDate",
          "expirationDate",
          "namedInsureds",
          "address",
          "annualPremium",
          "viewDocumentsURL",
          "coverageDetailsURL",
          "editPolicyURL"
      )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
      PolicyDetailsQuery.PolicyDetails {
    var __typename: String? = null
    var policyType: PolicyType? = null
    var description: String? = null
    var number: String? = null
    var effectiveDate: String? = null
    var expirationDate: String? = null
    var namedInsureds: List<String?>? = null
    var address: PolicyDetailsQuery.PolicyAddress? = null
    var annualPremium: String? = null
    var viewDocumentsURL: TargetedUrls? = null
    var coverageDetailsURL: TargetedUrls? = null
    var editPolicyURL: TargetedUrls? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // __typename uses the non-null adapter because the fragment checks after the loop cannot
        // run without it.
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // Wrapping the PolicyType adapter in nullable() lets a JSON null leave policyType null
        // instead of failing.
        1 -> policyType = PolicyTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
        // Unlike the nullable strings around it, description uses StringAdapter and is forced with
        // !! when the result is built.
        2 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> number = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> effectiveDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> expirationDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Both the list and each name inside it may be null. For example, ["A", null] decodes to a
        // two-element list whose second entry is null.
        6 -> namedInsureds =
            NullableStringAdapter.list().nullable().fromJson(
                reader,
                customScalarAdapters
            )
        // obj() hands the nested object to MailingAddressAdapter.INSTANCE, and nullable() accepts
        // an explicit null address.
        7 -> address = MailingAddressAdapter.INSTANCE.obj().nullable().fromJson(reader, customScalarAdapters)
        8 -> annualPremium =
            NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // All three link fields share this conversion: "pattern" must be a string, and a "target"
        // that names no URLTarget constant falls back to EXTERNAL.
        9 -> viewDocumentsURL =
            (AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>).let {
              TargetedUrls(
                it["pattern"] as String,
                URLTarget.values().firstOrNull { te ->
                  te.name == it["target"] as String
                } ?: URLTarget.EXTERNAL
              )
            }
        10 -> coverageDetailsURL =
            (AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>).let {
              TargetedUrls(
                it["pattern"] as String,
                URLTarget.values().firstOrNull { te ->
                  te.name == it["target"] as String
                } ?: URLTarget.EXTERNAL
              )
            }
        11 -> editPolicyURL =
            (AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>).let {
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

    // Decoding aborts here when the object carried no __typename, because neither fragment check
    // below can be evaluated.
    val typeName = __typename ?: throw IllegalStateException("__typename was not found")

    // Type-specific fields are read again from the start of the object
    val onAutoPolicy = if (BooleanExpression.Element(BPossibleTypes(setOf("AutoPolicy"))).evaluate(
            customScalarAdapters.adapterContext.variables(),
            typeName,
            customScalarAdapters.adapterContext,
            null
        )
    ) {
      // This branch runs only when typeName is in the one-element set {"AutoPolicy"}. The first
      // loop has already consumed the object, so without rewind() the fragment adapter would find
      // nothing left to read.
      reader.rewind()
      DriversVehiclesAdapter.INSTANCE.fromJson(reader, customScalarAdapters)
    } else {
      // Any other typename, such as "PropertyPolicy", leaves onAutoPolicy null.
      null
    }

    val onPropertyPolicy = if (BooleanExpression.Element(BPossibleTypes(setOf("PropertyPolicy"))).evaluate(
            customScalarAdapters.adapterContext.variables(),
            typeName,
            customScalarAdapters.adapterContext,
            null
        )
    ) {
      // This check runs independently of the auto check. Each set holds one distinct name, so a
      // single typename matches at most one of them and at most one extra pass is made.
      reader.rewind()
      LendersAdapter.INSTANCE.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    // description and the three links are asserted non-null here, so a response lacking any of
    // them throws NullPointerException. The fragment values stay null for a typename that matches
    // neither set.
    return PolicyDetailsQuery.PolicyDetails(
            typeName,
            policyType,
            description!!,
            number,
            effectiveDate,
            expirationDate,
            namedInsureds,
            address,
            annualPremium,
            viewDocumentsURL!!,
            coverageDetailsURL!!,
            editPolicyURL!!,
            onAutoPolicy,
            onPropertyPolicy
        )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PolicyDetailsQuery.PolicyDetails
  ) {
    // Each field is written under its response name, using the same adapter wrappers that fromJson
    // reads with.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("policyType")
    PolicyTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.policyType)
    writer.name("description")
    StringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("number")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.number)
    writer.name("effectiveDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.effectiveDate)
    writer.name("expirationDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.expirationDate)
    writer.name("namedInsureds")
    NullableStringAdapter.list().nullable().toJson(
        writer,
        customScalarAdapters, value.namedInsureds
    )
    writer.name("address")
    MailingAddressAdapter.INSTANCE.obj().nullable().toJson(
        writer, customScalarAdapters, value.address
    )
    writer.name("annualPremium")
    NullableStringAdapter.toJson(
        writer,
        customScalarAdapters, value.annualPremium
    )

        writer.name("viewDocumentsURL")
        value.viewDocumentsUrl!!

        throw NotImplementedError("We don't use this scalar as an input so this method is not needed")
  }
}
