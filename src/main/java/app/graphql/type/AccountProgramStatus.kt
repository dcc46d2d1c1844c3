/*
 * Holds four program states plus UNKNOWN__, each with a rawValue spelled exactly like its constant
 * name.
 */
package app.graphql.type

import com.apollographql.apollo3.api.EnumType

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
    val type: EnumType = EnumType("AccountProgramStatus")
  }
}
