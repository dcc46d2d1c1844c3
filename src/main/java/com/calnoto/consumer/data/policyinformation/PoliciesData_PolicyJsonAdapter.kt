/*
 * Converts PoliciesData.Policy to and from a JSON object with eight keys. Only idCards and
 * isVehicular are required; the other six accept an absent key or a JSON null and end up null.
 * Enum and TargetedUrls values are delegated to the adapters Moshi supplies for those types.
 * viewDocumentsURL and policyOverviewURL share one adapter. toJson writes all eight keys in option
 * order.
 */
package com.calnoto.consumer.data.policyinformation

import com.calnoto.consumer.data.remoteconfig.TargetedUrls
import com.calnoto.type.PolicyLineOfBusiness
import com.calnoto.type.PolicyType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [PoliciesData.Policy].
 */
public class PoliciesData_PolicyJsonAdapter(moshi: Moshi) : JsonAdapter<PoliciesData.Policy>() {
  /**
   * The index order here must match the when branches, from 0 for displayName through 7 for
   * policyOverviewURL.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("displayName", "idCards",
      "isVehicular", "policyLineOfBusiness", "policyNumber", "policyType", "viewDocumentsURL",
      "policyOverviewURL")

  /**
   * Shared by displayName and policyNumber; both are read without a null check, so a JSON null is
   * stored as null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "displayName")

  /**
   * Reads the idCards list element by element through the IdCard adapter; an empty array gives an
   * empty list.
   */
  private val idCardsAdapter: JsonAdapter<List<PoliciesData.Policy.IdCard>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PoliciesData.Policy.IdCard::class.java),
      emptySet(), "idCards")

  /**
   * A JSON null for isVehicular is rejected in fromJson rather than read as false.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isVehicular")

  private val policyLineOfBusinessAdapter: JsonAdapter<PolicyLineOfBusiness> =
      moshi.adapter(PolicyLineOfBusiness::class.java, emptySet(), "policyLineOfBusiness")

  private val policyTypeAdapter: JsonAdapter<PolicyType> = moshi.adapter(PolicyType::class.java,
      emptySet(), "policyType")

  private val targetedUrlsAdapter: JsonAdapter<TargetedUrls> = moshi.adapter(TargetedUrls::class.java,
      emptySet(), "viewDocumentsURL")

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("PoliciesData.Policy").append(')') }

  override fun fromJson(reader: JsonReader): PoliciesData.Policy {
    var displayName: String? = null
    var idCards: List<PoliciesData.Policy.IdCard>? = null
    var isVehicular: Boolean? = null
    var policyLineOfBusiness: PolicyLineOfBusiness? = null
    var policyNumber: String? = null
    var policyType: PolicyType? = null
    var viewDocumentsURL: TargetedUrls? = null
    var policyOverviewURL: TargetedUrls? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> displayName = stringAdapter.fromJson(reader)
        // Only idCards and isVehicular reject an explicit null, and a repeated key overwrites the
        // earlier value.
        1 -> idCards = idCardsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idCards",
            "idCards", reader)
        2 -> isVehicular = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVehicular",
            "isVehicular", reader)
        3 -> policyLineOfBusiness = policyLineOfBusinessAdapter.fromJson(reader)
        4 -> policyNumber = stringAdapter.fromJson(reader)
        5 -> policyType = policyTypeAdapter.fromJson(reader)
        6 -> viewDocumentsURL = targetedUrlsAdapter.fromJson(reader)
        7 -> policyOverviewURL = targetedUrlsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing idCards or isVehicular fails here after the object is consumed; the remaining
    // properties pass through as read, or null if absent.
    return PoliciesData.Policy(
        displayName = displayName,
        idCards = idCards ?: throw Util.missingProperty("idCards", "idCards", reader),
        isVehicular = isVehicular ?: throw Util.missingProperty("isVehicular", "isVehicular", reader),
        policyLineOfBusiness = policyLineOfBusiness,
        policyNumber = policyNumber,
        policyType = policyType,
        viewDocumentsURL = viewDocumentsURL,
        policyOverviewURL = policyOverviewURL
    )
  }

  override fun toJson(writer: JsonWriter, value_: PoliciesData.Policy?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("displayName")
    stringAdapter.toJson(writer, value_.displayName)
    writer.name("idCards")
    idCardsAdapter.toJson(writer, value_.idCards)
    writer.name("isVehicular")
    booleanAdapter.toJson(writer, value_.isVehicular)
    writer.name("policyLineOfBusiness")
    policyLineOfBusinessAdapter.toJson(writer, value_.policyLineOfBusiness)
    writer.name("policyNumber")
    stringAdapter.toJson(writer, value_.policyNumber)
    writer.name("policyType")
    policyTypeAdapter.toJson(writer, value_.policyType)
    writer.name("viewDocumentsURL")
    // Both URL properties go through the same adapter, so they serialize in the same form.
    targetedUrlsAdapter.toJson(writer, value_.viewDocumentsURL)
    writer.name("policyOverviewURL")
    targetedUrlsAdapter.toJson(writer, value_.policyOverviewURL)
    writer.endObject()
  }
}
