/*
 * Names two performance-score groups and a control group, with rawValue repeating each constant
 * name, including the PERF_SCORE_GROUP_ prefix.
 */
package app.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class PerfScoreGroup(
  val rawValue: String
) {
  PERF_SCORE_GROUP_A("PERF_SCORE_GROUP_A"),

  PERF_SCORE_GROUP_B("PERF_SCORE_GROUP_B"),

  PERF_SCORE_GROUP_CONTROL("PERF_SCORE_GROUP_CONTROL"),

  /**
   * Constant for unknown values.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("PerfScoreGroup")
  }
}
