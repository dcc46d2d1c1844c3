package com.calnoto.type

import com.apollographql.apollo3.api.EnumType

/**
 * GraphQL enum PolicyLineOfBusiness (the generated type the policy queries and adapters name). Each
 * rawValue equals its constant's name. UNKNOWN__ covers values not listed.
 */
enum class PolicyLineOfBusiness(
  val rawValue: String
) {
  AUTO("AUTO"),

  HOME("HOME"),

  /**
   * Constant for unknown values.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("PolicyLineOfBusiness", values().filter { it != UNKNOWN__ }.map { it.rawValue })

    /** The constant whose rawValue is [rawValue], or UNKNOWN__. */
    fun safeValueOf(rawValue: String): PolicyLineOfBusiness = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
