package app.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * The status of the dismissal operation.
 */
enum class DismissStatus(
  val rawValue: String
) {
  /**
   * Dismissal was a success
   */
  SUCCESS("SUCCESS"),

  /**
   * Dismissal was a failure
   */
  FAILURE("FAILURE"),

  /**
   * Constant for unknown values.
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * The companion's type name matches the enum name. Values not listed fall to UNKNOWN__.
   */
  companion object {
    val type: EnumType = EnumType("DismissStatus")
  }
}
