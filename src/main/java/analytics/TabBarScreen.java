/*
 * Single-constant ScreenName whose getValue is always "TabBar".
 */
package analytics;

public enum TabBarScreen implements ScreenName {
  TAB_BAR("TabBar");

  private final String value;

  TabBarScreen(String value) {
    this.value = value;
  }

  @Override
  public String getValue() {
    return value;
  }
}
