package app.payload

import com.apollographql.apollo3.api.EnumType

/**
 * GraphQL enum BillingMethod. Each rawValue equals its constant's name; any unlisted value falls to UNKNOWN__.
 */
enum class BillingMethod(
  val rawValue: String
) {
  /**
   * Constant for unknown values.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("BillingMethod")
  }
}
