/*
 * Supplies one ChannelKey for the dashboard screen. getValue returns "BrideTiaDashboardScreen",
 * not the constant name RT_DASHBOARD_SCREEN.
 */
package app.tracking2;

public enum DashboardScreen implements ChannelKey {

    RT_DASHBOARD_SCREEN("BrideTiaDashboardScreen");

    private final String value;

    DashboardScreen(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
