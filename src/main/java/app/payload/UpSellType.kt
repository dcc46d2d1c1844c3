package app.payload

import com.apollographql.apollo3.api.EnumType

/**
 * GraphQL enum UpSellType. Each rawValue equals its constant's name; any unlisted value falls to UNKNOWN__.
 */
enum class UpSellType(
  val rawValue: String
) {
  /**
   * Constant for unknown values.
   */
  TOWING("TOWING"),

  BETTER_CAR("BETTER_CAR"),

  RENTAL("RENTAL"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("UpSellType")
  }
}
