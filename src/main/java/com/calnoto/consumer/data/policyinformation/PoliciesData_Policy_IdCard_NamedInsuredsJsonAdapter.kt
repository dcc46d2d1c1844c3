/*
 * Converts the named-insureds JSON object, which holds one address and a list of full names, to
 * and from PoliciesData.Policy.IdCard.NamedInsureds. The address is delegated to the Address
 * adapter that Moshi supplies, and the names go to a List<String> adapter. Both keys are optional,
 * and an absent key leaves its field null.
 */
package com.calnoto.consumer.data.policyinformation

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.JsonReader

public class PoliciesData_Policy_IdCard_NamedInsuredsJsonAdapter(
  moshi: Moshi
):
  JsonAdapter<PoliciesData.Policy.IdCard.NamedInsureds>() {
  private val options: JsonReader.Options = JsonReader.Options.of("address",
      "fullName")

  private val addressAdapter: JsonAdapter<PoliciesData.Policy.IdCard.Address?> =
      moshi.adapter(PoliciesData.Policy.IdCard.Address::class.java, emptySet(), "address")

  /**
   * The key name is singular, but its value is a JSON array of names, read as List<String>.
   */
  private val fullNamesAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "fullName")

  public override fun fromJson(reader: JsonReader):
      PoliciesData.Policy.IdCard.NamedInsureds {
    var address: PoliciesData.Policy.IdCard.Address? = null
    var fullName: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys give -1 and are skipped; a repeated key keeps its last value.
      when (reader.selectName(this.options)) {
        0 -> address = this.addressAdapter.fromJson(reader)
        1 -> fullName = this.fullNamesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PoliciesData.Policy.IdCard.NamedInsureds(
        address = address,
        fullName = fullName
    )
  }

  public override fun toJson(writer: JsonWriter, value_:
      PoliciesData.Policy.IdCard.NamedInsureds?) {
    var value__ = value_
    if (value__ == null) {
      // Null is refused; wrap the adapter with nullSafe() to write a JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are written in options order, address first.
    writer.beginObject()
    writer.name("address")
    this.addressAdapter.toJson(writer, value__.address)
    writer.name("fullName")
    this.fullNamesAdapter.toJson(writer, value__.fullName)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(PoliciesData.Policy.IdCard.NamedInsureds)"
}
