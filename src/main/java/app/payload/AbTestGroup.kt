package app.payload

import com.apollographql.apollo3.api.EnumType

/**
 * GraphQL enum AbTestGroup. Each rawValue equals its constant's name; any unlisted value falls to UNKNOWN__.
 */
enum class AbTestGroup(
  val rawValue: String
) {
  CONTROL("CONTROL"),

  GROUP_A("GROUP_A"),

  GROUP_B("GROUP_B"),

  /**
   * Constant for unknown values.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("AbTestGroup")
  }
}
