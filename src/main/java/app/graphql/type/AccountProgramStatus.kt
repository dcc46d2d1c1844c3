package app.graphql.type

import i4.p_2

/**
 * Each rawValue equals its constant's name. UNKNOWN__ covers values not listed.
 */
enum class AccountProgramStatus(
  val rawValue: String
) {
  ACTIVE("ACTIVE"),

  INACTIVE("INACTIVE"),

  COMPLETED("COMPLETED"),

  CANCELLED("CANCELLED"),

  /**
   * Constant for unknown values.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: p_2 = p_2("AccountProgramStatus")
  }
}
