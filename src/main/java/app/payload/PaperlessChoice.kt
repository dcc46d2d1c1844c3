package app.payload

import com.apollographql.apollo3.api.EnumType

/**
 * GraphQL enum PaperlessChoice. Each rawValue equals its constant's name; any unlisted value falls to UNKNOWN__.
 */
enum class PaperlessChoice(
  val rawValue: String
) {
  ENROLL_PAPERLESS("ENROLL_PAPERLESS"),

  CONTINUE_TO_MAIL_DOCUMENTS("CONTINUE_TO_MAIL_DOCUMENTS"),

  /**
   * Constant for unknown values.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("PaperlessChoice")
  }
}
