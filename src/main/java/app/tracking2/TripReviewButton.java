/*
 * Two UiElementId constants; CLOSE_BUTTON emits the same string as CloseButton and
 * BadgeCollectButton, so the string alone does not tell them apart.
 */
package app.tracking2;

public enum TripReviewButton implements UiElementId {
    CLOSE_BUTTON("CLOSE_BUTTON"),
    REVIEW_YOUR_TRIPS_BUTTON("REVIEW_YOUR_TRIPS_BUTTON");

    private final String value;

    TripReviewButton(String str) {
        this.value = str;
    }

    @Override // app.tracking2.UiElementId
    public String getValue() {
        return this.value;
    }
}
