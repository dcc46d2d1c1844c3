/*
 * A single side-menu event name; getValue returns its label, SIDE MENU OPEN.
 */
package app.tracking;

public enum MenuEvent implements EventName {

    SIDE_MENU_OPEN("SIDE MENU OPEN");

    private final String value;

    MenuEvent(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
