/*
 * Gives the date link a UiElementId key whose getValue is "DATE_LINK", the same string
 * EditTripElement.DATE_LINK returns.
 */
package app.tracking2;

public enum DateLinkElement implements UiElementId {

    DATE_LINK("DATE_LINK");

    private final String value;

    DateLinkElement(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
