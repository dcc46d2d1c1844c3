/*
 * Single UiElementId constant emitting CLOSE_BUTTON, the same string that BadgeCollectButton and
 * TripReviewButton use.
 */
package app.tracking2;

public enum CloseButton implements UiElementId {
    CLOSE_BUTTON("CLOSE_BUTTON");

    private final String value;

    CloseButton(String str) {
        this.value = str;
    }

    @Override // app.tracking2.UiElementId
    public String getValue() {
        return this.value;
    }
}
