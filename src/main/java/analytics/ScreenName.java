/*
 * Contract shared by the screen enums: a screen supplies its analytics name.
 */
package analytics;

public interface ScreenName {
  String getValue();
}
