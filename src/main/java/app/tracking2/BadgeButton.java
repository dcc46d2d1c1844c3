/*
 * Two UiElementId constants for badge screen controls, each emitting a string equal to its
 * constant name.
 */
package app.tracking2;

public enum BadgeButton implements UiElementId {
    BACK_BUTTON("BACK_BUTTON"),
    BADGE_ITEM("BADGE_ITEM");

    private final String value;

    BadgeButton(String str) {
        this.value = str;
    }

    @Override // app.tracking2.UiElementId
    public String getValue() {
        return this.value;
    }
}
