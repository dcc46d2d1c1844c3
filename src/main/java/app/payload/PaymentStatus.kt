package app.payload

import com.apollographql.apollo3.api.EnumType

/**
 * GraphQL enum PaymentStatus. Each rawValue equals its constant's name; any unlisted value falls to UNKNOWN__.
 */
enum class PaymentStatus(
  val rawValue: String
) {
  AUTOMATIC_PAYMENT("AUTOMATIC_PAYMENT"),

  MORTGAGEE_DEDUCTION("MORTGAGEE_DEDUCTION"),

  NON_PAY_ABOUT_TO_CANCEL("NON_PAY_ABOUT_TO_CANCEL"),

  PAID_IN_FULL("PAID_IN_FULL"),

  PAYMENT_MADE("PAYMENT_MADE"),

  PAYMENT_PAST_DUE("PAYMENT_PAST_DUE"),

  PAYROLL_DEDUCTION("PAYROLL_DEDUCTION"),

  /**
   * Constant for unknown values.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("PaymentStatus")
  }
}
