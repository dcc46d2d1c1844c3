/*
 * Gives the three directions an estimated-savings trend can take, each rawValue equal to its
 * constant name.
 */
package app.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class EstimatedSavingsTrending(
  val rawValue: String
) {
  UP("UP"),

  DOWN("DOWN"),

  STEADY("STEADY"),

  /**
   * Constant for unknown values.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("EstimatedSavingsTrending")
  }
}
