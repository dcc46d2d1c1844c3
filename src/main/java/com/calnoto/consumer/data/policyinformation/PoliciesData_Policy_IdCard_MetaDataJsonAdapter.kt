/*
 * Maps the ID card's metadata JSON object to PoliciesData.Policy.IdCard.MetaData and back. Eight
 * of its nine fields are nullable strings handled by one shared adapter, and serviceOfficeAddress
 * is a nested object delegated to the Address adapter from Moshi. fromJson gathers values by key
 * index and builds the record after endObject, and toJson writes the nine keys in the table's
 * order. The key at index 5 is held in a local called parentCompanyCode and passed to the
 * constructor parameter that carries the JSON key's name, so reading and writing use the same
 * property.
 */
package com.calnoto.consumer.data.policyinformation

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader

public class PoliciesData_Policy_IdCard_MetaDataJsonAdapter(
  moshi: Moshi
):
  JsonAdapter<PoliciesData.Policy.IdCard.MetaData>() {
  /**
   * Nine keys; index 5 feeds parentCompanyCode and index 7 is the only key whose value is an
   * object.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("additionalInformation", "bodilyInjuryCoverage",
      "companyInsuranceCode", "insuranceCompanyName", "lawMessage", "libertyMutualCompanyCode",
      "personalInjuryAndPropertyDamageCoverage", "serviceOfficeAddress", "stateDisclosure")

  /**
   * Covers all eight String fields; the name argument only labels the lookup.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "additionalInformation")

  /**
   * Used only for serviceOfficeAddress.
   */
  private val addressAdapter: JsonAdapter<PoliciesData.Policy.IdCard.Address?> =
      moshi.adapter(PoliciesData.Policy.IdCard.Address::class.java, emptySet(),
      "serviceOfficeAddress")

  public override fun fromJson(reader: JsonReader): PoliciesData.Policy.IdCard.MetaData {
    // All slots default to null, so missing keys yield null fields and no key is required.
    var additionalInformation: String? = null
    var bodilyInjuryCoverage: String? = null
    var companyInsuranceCode: String? = null
    var insuranceCompanyName: String? = null
    var lawMessage: String? = null
    var parentCompanyCode: String? = null
    var personalInjuryAndPropertyDamageCoverage: String? = null
    var serviceOfficeAddress: PoliciesData.Policy.IdCard.Address? = null
    var stateDisclosure: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> additionalInformation = this.stringAdapter.fromJson(reader)
        1 -> bodilyInjuryCoverage = this.stringAdapter.fromJson(reader)
        2 -> companyInsuranceCode = this.stringAdapter.fromJson(reader)
        3 -> insuranceCompanyName = this.stringAdapter.fromJson(reader)
        4 -> lawMessage = this.stringAdapter.fromJson(reader)
        // The local's name differs from the JSON key. The value still flows into the constructor
        // parameter named after that key, and toJson writes it back under that key.
        5 -> parentCompanyCode = this.stringAdapter.fromJson(reader)
        6 -> personalInjuryAndPropertyDamageCoverage = this.stringAdapter.fromJson(reader)
        // Nested object; its accepted shape is whatever the Address adapter from Moshi reads.
        7 -> serviceOfficeAddress = this.addressAdapter.fromJson(reader)
        8 -> stateDisclosure = this.stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped as a pair so the loop stays on key boundaries; a repeated key
          // keeps its last value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PoliciesData.Policy.IdCard.MetaData(
        additionalInformation = additionalInformation,
        bodilyInjuryCoverage = bodilyInjuryCoverage,
        companyInsuranceCode = companyInsuranceCode,
        insuranceCompanyName = insuranceCompanyName,
        lawMessage = lawMessage,
        libertyMutualCompanyCode = parentCompanyCode,
        personalInjuryAndPropertyDamageCoverage = personalInjuryAndPropertyDamageCoverage,
        serviceOfficeAddress = serviceOfficeAddress,
        stateDisclosure = stateDisclosure
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PoliciesData.Policy.IdCard.MetaData?)
      {
    var value__ = value_
    if (value__ == null) {
      // Null is refused; wrap the adapter with nullSafe() to write a JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The nine keys are written in options order, each through the adapter that reads it.
    writer.beginObject()
    writer.name("additionalInformation")
    this.stringAdapter.toJson(writer, value__.additionalInformation)
    writer.name("bodilyInjuryCoverage")
    this.stringAdapter.toJson(writer, value__.bodilyInjuryCoverage)
    writer.name("companyInsuranceCode")
    this.stringAdapter.toJson(writer, value__.companyInsuranceCode)
    writer.name("insuranceCompanyName")
    this.stringAdapter.toJson(writer, value__.insuranceCompanyName)
    writer.name("lawMessage")
    this.stringAdapter.toJson(writer, value__.lawMessage)
    writer.name("libertyMutualCompanyCode")
    // Written under the same key that index 5 reads from, so the value survives a read-write round
    // trip.
    this.stringAdapter.toJson(writer, value__.libertyMutualCompanyCode)
    writer.name("personalInjuryAndPropertyDamageCoverage")
    this.stringAdapter.toJson(writer, value__.personalInjuryAndPropertyDamageCoverage)
    writer.name("serviceOfficeAddress")
    this.addressAdapter.toJson(writer, value__.serviceOfficeAddress)
    writer.name("stateDisclosure")
    this.stringAdapter.toJson(writer, value__.stateDisclosure)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(PoliciesData.Policy.IdCard.MetaData)"
}
