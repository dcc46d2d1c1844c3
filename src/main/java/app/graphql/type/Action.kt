package app.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Action to take.
 */
enum class Action(
  val rawValue: String
) {
  /**
   * Each rawValue equals its constant's name. Values not listed fall to UNKNOWN__.
   */
  SEND_MESSAGE("SEND_MESSAGE"),

  NAVIGATE_TO_ACCOUNT("NAVIGATE_TO_ACCOUNT"),

  NAVIGATE_TO_TRIP_LIST("NAVIGATE_TO_TRIP_LIST"),

  DISMISS("DISMISS"),

  CALL_SUPPORT("CALL_SUPPORT"),

  /** The termination card's call to action: log in to the app again. */
  LOGIN("LOGIN"),

  /** The termination card's call to action: call the program's support. */
  CALL("CALL"),

  /**
   * Constant for unknown values.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("Action")
  }
}
