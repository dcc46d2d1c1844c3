package app.idcard;

import org.jetbrains.annotations.NotNull;

/**
 * Provides disclaimer strings.
 */
public interface DisclaimerProvider {

  /**
   * Provides a short version of the disclaimer.
   */
  @NotNull
  CharSequence getShortDisclaimer();

  /**
   * Provides the full version of the disclaimer.
   */
  @NotNull
  CharSequence getFullDisclaimer();
}
