package app.payload

import com.apollographql.apollo3.api.EnumType

/**
 * GraphQL enum AbTestFeature. Each rawValue equals its constant's name; any unlisted value falls to UNKNOWN__.
 */
enum class AbTestFeature(
  val rawValue: String
) {
  RT_BATTERY_OPTIMIZATION("RT_BATTERY_OPTIMIZATION"),

  RT_COACHING("RT_COACHING"),

  RT_TRENDING_SCORE("RT_TRENDING_SCORE"),

  /**
   * Constant for unknown values.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("AbTestFeature")
  }
}
