/*
 * Converts the issuing-company JSON object to and from PoliciesData.Policy.IdCard.IssuingCompany.
 * The nested issuingCompanyAddress object is delegated to the Address adapter that Moshi provides,
 * while the name and the phone number share one String adapter. Reading fills three nullable slots
 * and builds the record after the closing brace, and writing emits the same three keys in the same
 * order. None of the keys is required.
 */
package com.calnoto.consumer.data.policyinformation

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader

public class PoliciesData_Policy_IdCard_IssuingCompanyJsonAdapter(
  moshi: Moshi
):
  JsonAdapter<PoliciesData.Policy.IdCard.IssuingCompany>() {
  /**
   * Index 0 is the address, 1 the name and 2 the phone number, matching the when branches.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("issuingCompanyAddress", "issuingCompanyName",
      "issuingCompanyPhoneNumber")

  /**
   * Requested by class from Moshi, so the same Address mapping used elsewhere applies to this
   * nested object.
   */
  private val addressAdapter: JsonAdapter<PoliciesData.Policy.IdCard.Address?> =
      moshi.adapter(PoliciesData.Policy.IdCard.Address::class.java, emptySet(),
      "issuingCompanyAddress")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "issuingCompanyName")

  public override fun fromJson(reader: JsonReader):
      PoliciesData.Policy.IdCard.IssuingCompany {
    var issuingCompanyAddress: PoliciesData.Policy.IdCard.Address? = null
    var issuingCompanyName: String? = null
    var issuingCompanyPhoneNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> issuingCompanyAddress = this.addressAdapter.fromJson(reader)
        1 -> issuingCompanyName = this.stringAdapter.fromJson(reader)
        // The phone number is kept as a String through the shared adapter, with no format checking
        // here.
        2 -> issuingCompanyPhoneNumber = this.stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped as a name-and-value pair; a repeated key keeps its last
          // value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PoliciesData.Policy.IdCard.IssuingCompany(
        issuingCompanyAddress = issuingCompanyAddress,
        issuingCompanyName = issuingCompanyName,
        issuingCompanyPhoneNumber = issuingCompanyPhoneNumber
    )
  }

  public override fun toJson(writer: JsonWriter, value_:
      PoliciesData.Policy.IdCard.IssuingCompany?) {
    var value__ = value_
    if (value__ == null) {
      // Null is refused; wrap the adapter with nullSafe() to write a JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("issuingCompanyAddress")
    // The address is written as its own nested object inside this one.
    this.addressAdapter.toJson(writer, value__.issuingCompanyAddress)
    writer.name("issuingCompanyName")
    this.stringAdapter.toJson(writer, value__.issuingCompanyName)
    writer.name("issuingCompanyPhoneNumber")
    this.stringAdapter.toJson(writer, value__.issuingCompanyPhoneNumber)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(PoliciesData.Policy.IdCard.IssuingCompany)"
}
