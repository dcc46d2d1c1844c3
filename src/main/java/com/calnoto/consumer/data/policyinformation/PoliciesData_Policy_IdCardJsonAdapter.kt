/*
 * Converts the ID card JSON object to and from PoliciesData.Policy.IdCard using Moshi's streaming
 * reader and writer. The constructor fetches one adapter per value type from the Moshi instance,
 * and both directions reuse those adapters. fromJson matches each key against a fixed name table,
 * hands the value to the matching adapter and builds the card once the object closes. toJson walks
 * the card's fields in the same order as that table. Nested objects such as the vehicle, company,
 * metadata and insureds go to whatever adapters Moshi returns for those types, and only
 * shouldDisplayDownloadBtn must be present and non-null.
 */
package com.calnoto.consumer.data.policyinformation

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

public class PoliciesData_Policy_IdCardJsonAdapter(
  moshi: Moshi
):
  JsonAdapter<PoliciesData.Policy.IdCard>() {
  /**
   * Key table for selectName. A key's position is the index that the when branches in fromJson
   * match on, so inserting or reordering a name here shifts every branch after it; for example,
   * "policyNumber" sits at index 10.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adotCode",
      "cardType", "excludedDrivers", "insuredVehicle", "issuingCompany", "metaData",
      "namedInsureds", "pdfIdCardContents", "policyEffectiveDate", "policyExpirationDate",
      "policyNumber", "ratedDrivers", "shouldDisplayDownloadBtn", "uniqueId")

  /**
   * One String adapter serves adotCode and the six other String fields; the name argument only
   * labels this lookup.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "adotCode")

  private val cardTypeAdapter: JsonAdapter<PoliciesData.Policy.IdCard.Type?> =
      moshi.adapter(PoliciesData.Policy.IdCard.Type::class.java, emptySet(), "cardType")

  /**
   * Also used for ratedDrivers, because both fields are lists of strings.
   */
  private val excludedDriversAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "excludedDrivers")

  private val insuredVehicleAdapter: JsonAdapter<PoliciesData.Policy.IdCard.InsuredVehicle?>
      = moshi.adapter(PoliciesData.Policy.IdCard.InsuredVehicle::class.java, emptySet(),
      "insuredVehicle")

  private val issuingCompanyAdapter: JsonAdapter<PoliciesData.Policy.IdCard.IssuingCompany?> =
      moshi.adapter(PoliciesData.Policy.IdCard.IssuingCompany::class.java, emptySet(),
      "issuingCompany")

  private val metaDataAdapter: JsonAdapter<PoliciesData.Policy.IdCard.MetaData?> =
      moshi.adapter(PoliciesData.Policy.IdCard.MetaData::class.java, emptySet(), "metaData")

  private val namedInsuredsAdapter: JsonAdapter<PoliciesData.Policy.IdCard.NamedInsureds?> =
      moshi.adapter(PoliciesData.Policy.IdCard.NamedInsureds::class.java, emptySet(),
      "namedInsureds")

  /**
   * Requested for the primitive boolean type, matching the card's one non-nullable property.
   */
  private val shouldDisplayDownloadBtnAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "shouldDisplayDownloadBtn")

  public override fun fromJson(reader: JsonReader): PoliciesData.Policy.IdCard {
    // Every slot starts as null, so a key absent from the JSON leaves its field null. The Boolean
    // slot is boxed so that "never seen" can be told apart from false.
    var adotCode: String? = null
    var cardType: PoliciesData.Policy.IdCard.Type? = null
    var excludedDrivers: List<String>? = null
    var insuredVehicle: PoliciesData.Policy.IdCard.InsuredVehicle? = null
    var issuingCompany: PoliciesData.Policy.IdCard.IssuingCompany? = null
    var metaData: PoliciesData.Policy.IdCard.MetaData? = null
    var namedInsureds: PoliciesData.Policy.IdCard.NamedInsureds? = null
    var pdfIdCardContents: String? = null
    var policyEffectiveDate: String? = null
    var policyExpirationDate: String? = null
    var policyNumber: String? = null
    var ratedDrivers: List<String>? = null
    var shouldDisplayDownloadBtn: Boolean? = null
    var uniqueId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for an unknown key; if a key repeats,
      // the later value overwrites the earlier one.
      when (reader.selectName(this.options)) {
        0 -> adotCode = this.stringAdapter.fromJson(reader)
        1 -> cardType = this.cardTypeAdapter.fromJson(reader)
        2 -> excludedDrivers = this.excludedDriversAdapter.fromJson(reader)
        3 -> insuredVehicle = this.insuredVehicleAdapter.fromJson(reader)
        4 -> issuingCompany = this.issuingCompanyAdapter.fromJson(reader)
        5 -> metaData = this.metaDataAdapter.fromJson(reader)
        6 -> namedInsureds = this.namedInsuredsAdapter.fromJson(reader)
        7 -> pdfIdCardContents = this.stringAdapter.fromJson(reader)
        8 -> policyEffectiveDate = this.stringAdapter.fromJson(reader)
        9 -> policyExpirationDate = this.stringAdapter.fromJson(reader)
        10 -> policyNumber = this.stringAdapter.fromJson(reader)
        11 -> ratedDrivers = this.excludedDriversAdapter.fromJson(reader)
        12 -> {
          shouldDisplayDownloadBtn = this.shouldDisplayDownloadBtnAdapter.fromJson(reader)
          // An explicit JSON null for the flag is rejected here, before the rest of the object is
          // read.
          if (shouldDisplayDownloadBtn == null) {
            throw Util.unexpectedNull("shouldDisplayDownloadBtn",
                "shouldDisplayDownloadBtn", reader)
          }
        }
        13 -> uniqueId = this.stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value lets unknown keys, including ones with nested
          // objects or arrays, pass without failing the read.
          reader.skipValue()
        }
      }
    }
    // endObject comes before the required-field check, so the check below runs only after the
    // whole object has been consumed.
    reader.endObject()
    // A key that never appeared is reported as missing, unlike the explicit null caught inside the
    // loop; both cases throw instead of building a card.
    if (shouldDisplayDownloadBtn == null) {
      throw Util.missingProperty("shouldDisplayDownloadBtn", "shouldDisplayDownloadBtn",
          reader)
    }
    return PoliciesData.Policy.IdCard(
        adotCode = adotCode,
        cardType = cardType,
        excludedDrivers = excludedDrivers,
        insuredVehicle = insuredVehicle,
        issuingCompany = issuingCompany,
        metaData = metaData,
        namedInsureds = namedInsureds,
        pdfIdCardContents = pdfIdCardContents,
        policyEffectiveDate = policyEffectiveDate,
        policyExpirationDate = policyExpirationDate,
        policyNumber = policyNumber,
        ratedDrivers = ratedDrivers,
        shouldDisplayDownloadBtn = shouldDisplayDownloadBtn,
        uniqueId = uniqueId
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PoliciesData.Policy.IdCard?)
      {
    var value__ = value_
    // A null card is refused rather than written; callers that need a JSON null must wrap this
    // adapter with nullSafe().
    if (value__ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All fourteen keys are written in options order, each through the adapter that reads it.
    // Whether null fields appear in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("adotCode")
    this.stringAdapter.toJson(writer, value__.adotCode)
    writer.name("cardType")
    this.cardTypeAdapter.toJson(writer, value__.cardType)
    writer.name("excludedDrivers")
    this.excludedDriversAdapter.toJson(writer, value__.excludedDrivers)
    writer.name("insuredVehicle")
    this.insuredVehicleAdapter.toJson(writer, value__.insuredVehicle)
    writer.name("issuingCompany")
    this.issuingCompanyAdapter.toJson(writer, value__.issuingCompany)
    writer.name("metaData")
    this.metaDataAdapter.toJson(writer, value__.metaData)
    writer.name("namedInsureds")
    this.namedInsuredsAdapter.toJson(writer, value__.namedInsureds)
    writer.name("pdfIdCardContents")
    this.stringAdapter.toJson(writer, value__.pdfIdCardContents)
    writer.name("policyEffectiveDate")
    this.stringAdapter.toJson(writer, value__.policyEffectiveDate)
    writer.name("policyExpirationDate")
    this.stringAdapter.toJson(writer, value__.policyExpirationDate)
    writer.name("policyNumber")
    this.stringAdapter.toJson(writer, value__.policyNumber)
    writer.name("ratedDrivers")
    // ratedDrivers goes through the same list adapter as excludedDrivers.
    this.excludedDriversAdapter.toJson(writer, value__.ratedDrivers)
    writer.name("shouldDisplayDownloadBtn")
    this.shouldDisplayDownloadBtnAdapter.toJson(writer, value__.shouldDisplayDownloadBtn)
    writer.name("uniqueId")
    this.stringAdapter.toJson(writer, value__.uniqueId)
    writer.endObject()
  }

  /**
   * Describes the adapter when it is printed, for example in logs.
   */
  public override fun toString(): String = "GeneratedJsonAdapter(PoliciesData.Policy.IdCard)"
}
