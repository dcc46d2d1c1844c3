package app.graphql.type

import i4.p_2

/**
 * Each rawValue equals its constant's name. Others fall to UNKNOWN__.
 */
enum class MobileUserTermsConditionsStatus(
  val rawValue: String
) {
  PENDING("PENDING"),

  ACCEPTED("ACCEPTED"),

  /**
   * Constant for unknown values.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: p_2 = p_2("MobileUserTermsConditionsStatus")
  }
}
