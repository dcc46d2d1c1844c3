/*
 * Single UiElementId constant; BUTTON emits FORCE_UPGRADE_BUTTON, so the emitted string is longer
 * than the name.
 */
package app.tracking2;

public enum ForceUpgradeButton implements UiElementId {
    BUTTON("FORCE_UPGRADE_BUTTON");

    private final String value;

    ForceUpgradeButton(String str) {
        this.value = str;
    }

    @Override // app.tracking2.UiElementId
    public String getValue() {
        return this.value;
    }
}
