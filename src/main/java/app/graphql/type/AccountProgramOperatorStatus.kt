/*
 * Defines the GraphQL AccountProgramOperatorStatus values, each with a rawValue spelled exactly
 * like its constant name.
 */
package app.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class AccountProgramOperatorStatus(
  val rawValue: String
) {
  ACTIVE("ACTIVE"),

  INACTIVE("INACTIVE"),

  COMPLETED("COMPLETED"),

  CANCELLED("CANCELLED"),

  /**
   * Unlike AccountProgramStatus, this enum splits INACTIVE into three more specific variants here.
   */
  INACTIVE_REGISTRATION("INACTIVE_REGISTRATION"),

  INACTIVE_INSUFFICIENT_DATA("INACTIVE_INSUFFICIENT_DATA"),

  INACTIVE_INCOMPATIBLE_PHONE("INACTIVE_INCOMPATIBLE_PHONE"),

  DELETED("DELETED"),

  /**
   * Constant for unknown values.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("AccountProgramOperatorStatus")
  }
}
