/*
 * Enumerates twelve font choices, six weights each in an upright and an italic form, and each
 * rawValue equals its constant name.
 */
package app.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class TextTokenFont(
  val rawValue: String
) {
  /**
   * Weights run alphabetically, and each upright entry is followed directly by its italic pair.
   */
  ROBOTO_BLACK("ROBOTO_BLACK"),

  ROBOTO_BLACK_ITALIC("ROBOTO_BLACK_ITALIC"),

  ROBOTO_BOLD("ROBOTO_BOLD"),

  ROBOTO_BOLD_ITALIC("ROBOTO_BOLD_ITALIC"),

  ROBOTO_LIGHT("ROBOTO_LIGHT"),

  ROBOTO_LIGHT_ITALIC("ROBOTO_LIGHT_ITALIC"),

  ROBOTO_MEDIUM("ROBOTO_MEDIUM"),

  ROBOTO_MEDIUM_ITALIC("ROBOTO_MEDIUM_ITALIC"),

  ROBOTO_REGULAR("ROBOTO_REGULAR"),

  ROBOTO_REGULAR_ITALIC("ROBOTO_REGULAR_ITALIC"),

  ROBOTO_THIN("ROBOTO_THIN"),

  ROBOTO_THIN_ITALIC("ROBOTO_THIN_ITALIC"),

  /**
   * Constant for unknown values.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("TextTokenFont")
  }
}
