/*
 * Supplies the single side menu ChannelKey, reported by getValue as "SIDE_MENU".
 */
package app.tracking2;

public enum SideMenuScreen implements ChannelKey {
    SIDE_MENU("SIDE_MENU");

    private final String value;

    SideMenuScreen(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
