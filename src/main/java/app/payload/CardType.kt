package app.payload

import com.apollographql.apollo3.api.EnumType

/**
 * GraphQL enum of an ID card's type (PoliciesSummary idCards.cardType). Each rawValue equals its
 * constant's name; any unlisted value falls to UNKNOWN__.
 */
enum class CardType(
  val rawValue: String
) {
  OFFICIAL("OFFICIAL"),

  UNOFFICIAL("UNOFFICIAL"),

  NY("NY"),

  /**
   * Constant for unknown values.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("CardType")
  }
}
