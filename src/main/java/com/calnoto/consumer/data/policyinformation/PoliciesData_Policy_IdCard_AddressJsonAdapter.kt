/*
 * Reads and writes the Address JSON object as six nullable strings, and the issuing-company,
 * metadata and named-insureds adapters request this type from Moshi. fromJson routes each
 * recognised key through a single shared String adapter and skips unknown keys, and toJson writes
 * the six keys back in the same order. No field is required, so an empty object {} yields an
 * Address whose fields are all null.
 */
package com.calnoto.consumer.data.policyinformation

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader

public class PoliciesData_Policy_IdCard_AddressJsonAdapter(
  moshi: Moshi
):
  JsonAdapter<PoliciesData.Policy.IdCard.Address>() {
  /**
   * Index order here drives the when branches below: city is index 3 and zipCode is index 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("addressLine1",
      "addressLine2", "addressLine3", "city", "state", "zipCode")

  /**
   * Shared by all six fields; the name given only labels the lookup.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "addressLine1")

  public override fun fromJson(reader: JsonReader): PoliciesData.Policy.IdCard.Address
      {
    var addressLine1: String? = null
    var addressLine2: String? = null
    var addressLine3: String? = null
    var city: String? = null
    var state: String? = null
    var zipCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key keeps its last value, and a key that never appears leaves its slot null.
      when (reader.selectName(this.options)) {
        0 -> addressLine1 = this.stringAdapter.fromJson(reader)
        1 -> addressLine2 = this.stringAdapter.fromJson(reader)
        2 -> addressLine3 = this.stringAdapter.fromJson(reader)
        3 -> city = this.stringAdapter.fromJson(reader)
        4 -> state = this.stringAdapter.fromJson(reader)
        5 -> zipCode = this.stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader aligned on the next key when the
          // JSON carries extra fields.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PoliciesData.Policy.IdCard.Address(
        addressLine1 = addressLine1,
        addressLine2 = addressLine2,
        addressLine3 = addressLine3,
        city = city,
        state = state,
        zipCode = zipCode
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PoliciesData.Policy.IdCard.Address?)
      {
    var value__ = value_
    // Null is refused; wrapping the adapter with nullSafe() is the way to emit a JSON null.
    if (value__ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options. A read followed by a write keeps the six
    // known fields and drops any unknown keys that were skipped.
    writer.beginObject()
    writer.name("addressLine1")
    this.stringAdapter.toJson(writer, value__.addressLine1)
    writer.name("addressLine2")
    this.stringAdapter.toJson(writer, value__.addressLine2)
    writer.name("addressLine3")
    this.stringAdapter.toJson(writer, value__.addressLine3)
    writer.name("city")
    this.stringAdapter.toJson(writer, value__.city)
    writer.name("state")
    this.stringAdapter.toJson(writer, value__.state)
    writer.name("zipCode")
    this.stringAdapter.toJson(writer, value__.zipCode)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(PoliciesData.Policy.IdCard.Address)"
}
