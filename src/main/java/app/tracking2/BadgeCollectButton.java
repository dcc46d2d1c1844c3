/*
 * Two UiElementId constants for the badge collect view; the close string is shared with
 * CloseButton and TripReviewButton.
 */
package app.tracking2;

public enum BadgeCollectButton implements UiElementId {
    CLOSE_BUTTON("CLOSE_BUTTON"),
    COLLECT_BADGE_BUTTON("COLLECT_BADGE_BUTTON");

    private final String value;

    BadgeCollectButton(String str) {
        this.value = str;
    }

    @Override // app.tracking2.UiElementId
    public String getValue() {
        return this.value;
    }
}
