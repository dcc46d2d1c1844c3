package com.calnoto.type

import com.apollographql.apollo3.api.EnumType

/**
 * GraphQL enum PolicyType (the generated type the policy queries and adapters name). Each rawValue
 * equals its constant's name. UNKNOWN__ covers values not listed.
 */
enum class PolicyType(
  val rawValue: String
) {
  AUTO("AUTO"),

  BOAT("BOAT"),

  CONDO("CONDO"),

  DWELLING_FIRE("DWELLING_FIRE"),

  EARTHQUAKE("EARTHQUAKE"),

  FIRE("FIRE"),

  FLOOD("FLOOD"),

  HOMEOWNER("HOMEOWNER"),

  INLAND_MARINE("INLAND_MARINE"),

  LANDLORD("LANDLORD"),

  LIFE("LIFE"),

  MOTORCYCLE("MOTORCYCLE"),

  OTHER("OTHER"),

  PCP("PCP"),

  REC_VEHICLE("REC_VEHICLE"),

  RENTER("RENTER"),

  RV("RV"),

  UMBRELLA("UMBRELLA"),

  YACHT("YACHT"),

  /**
   * Constant for unknown values.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("PolicyType", values().filter { it != UNKNOWN__ }.map { it.rawValue })

    /** The constant whose rawValue is [rawValue], or UNKNOWN__. */
    fun safeValueOf(rawValue: String): PolicyType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
