package app.payload

import com.apollographql.apollo3.api.EnumType

/**
 * GraphQL enum of an insured vehicle's id type (PoliciesSummary insuredVehicle.idType). Each
 * rawValue equals its constant's name; any unlisted value falls to UNKNOWN__.
 */
enum class IdType(
  val rawValue: String
) {
  HIN("HIN"),

  VIN("VIN"),

  /**
   * Constant for unknown values.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("IdType")
  }
}
