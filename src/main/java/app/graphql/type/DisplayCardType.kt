/*
 * Lists the kinds of display card the GraphQL schema defines, each with a rawValue equal to its
 * constant name.
 */
package app.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class DisplayCardType(
  val rawValue: String
) {
  ACTION_REQUIRED("ACTION_REQUIRED"),

  ALERT("ALERT"),

  SAVINGS_TIP("SAVINGS_TIP"),

  SUCCESS("SUCCESS"),

  INFO("INFO"),

  WARNING("WARNING"),

  DRIVER_DISQUALIFIED("DRIVER_DISQUALIFIED"),

  TERMINATION("TERMINATION"),

  INCOMPATIBLE_PHONE("INCOMPATIBLE_PHONE"),

  /**
   * Constant for unknown values.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Carries the schema name of this enum, matching the class name.
     */
    val type: EnumType = EnumType("DisplayCardType")
  }
}
