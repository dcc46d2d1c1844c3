/*
 * Translates the insured-vehicle JSON object to and from
 * PoliciesData.Policy.IdCard.InsuredVehicle. One String adapter covers idNumber, make, model and
 * year, and a separate adapter obtained from Moshi handles the VehicleIdType value of idType.
 * fromJson collects the keys into local slots and constructs the vehicle after endObject, and
 * toJson writes the five keys in the table's order. Every field is optional and is null when its
 * key is absent.
 */
package com.calnoto.consumer.data.policyinformation

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader

public class PoliciesData_Policy_IdCard_InsuredVehicleJsonAdapter(
  moshi: Moshi
):
  JsonAdapter<PoliciesData.Policy.IdCard.InsuredVehicle>() {
  /**
   * Positions 0 to 4 must line up with the when branches; year is index 4 and is held as a String.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("idNumber", "idType",
      "make", "model", "year")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "idNumber")

  /**
   * How an idType value maps to VehicleIdType is left to whatever adapter Moshi supplies for that
   * type.
   */
  private val vehicleIdTypeAdapter: JsonAdapter<PoliciesData.Policy.IdCard.InsuredVehicle.VehicleIdType?>
      = moshi.adapter(PoliciesData.Policy.IdCard.InsuredVehicle.VehicleIdType::class.java,
      emptySet(), "idType")

  public override fun fromJson(reader: JsonReader):
      PoliciesData.Policy.IdCard.InsuredVehicle {
    var idNumber: String? = null
    var idType: PoliciesData.Policy.IdCard.InsuredVehicle.VehicleIdType? = null
    var make: String? = null
    var model: String? = null
    var year: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys give -1 and are skipped; a repeated key overwrites the earlier value.
      when (reader.selectName(this.options)) {
        0 -> idNumber = this.stringAdapter.fromJson(reader)
        1 -> idType = this.vehicleIdTypeAdapter.fromJson(reader)
        2 -> make = this.stringAdapter.fromJson(reader)
        3 -> model = this.stringAdapter.fromJson(reader)
        4 -> year = this.stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PoliciesData.Policy.IdCard.InsuredVehicle(
        idNumber = idNumber,
        idType = idType,
        make = make,
        model = model,
        year = year
    )
  }

  public override fun toJson(writer: JsonWriter, value_:
      PoliciesData.Policy.IdCard.InsuredVehicle?) {
    var value__ = value_
    // Null is refused; callers must wrap the adapter with nullSafe() to write a JSON null.
    if (value__ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The five keys are written in options order, each through the adapter that reads it.
    writer.beginObject()
    writer.name("idNumber")
    this.stringAdapter.toJson(writer, value__.idNumber)
    writer.name("idType")
    this.vehicleIdTypeAdapter.toJson(writer, value__.idType)
    writer.name("make")
    this.stringAdapter.toJson(writer, value__.make)
    writer.name("model")
    this.stringAdapter.toJson(writer, value__.model)
    writer.name("year")
    this.stringAdapter.toJson(writer, value__.year)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(PoliciesData.Policy.IdCard.InsuredVehicle)"
}
