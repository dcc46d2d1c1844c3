/*
 * Immutable value holder for an e-signature card: button, header, visibility-event and position
 * fields plus description text, an int session count and a boolean display flag. Only
 * descriptionText is null-checked at construction. It answers ResourceItem through getUrls,
 * getLabel and getSortOrder from buttonClickDestination, buttonClickElementId and position.
 * equals, hashCode and toString cover all nine fields in declaration order, with the two
 * primitives compared and hashed by value.
 */
package app.remoteconfig.model;

import com.calnoto.consumer.data.remoteconfig.TargetedUrls;
import kotlin.jvm.internal.Intrinsics;

public final class ESignSummary extends ResourceItem {
    public final String buttonTitle;
    public final String buttonClickElementId;
    public final TargetedUrls buttonClickDestination;
    public final String headerTitle;
    public final String cardIsVisibleEventValue;
    public final int position;
    public final String descriptionText;
    /**
     * Stored as given with no range check; equals compares it with != and hashCode uses the int
     * value itself.
     */
    public final int sessionCount;
    /**
     * Adds 1 to the hash when true and 0 when false, as its last term.
     */
    public final boolean shouldDisplayDocusignCard;

    /**
     * headerTitle and cardIsVisibleEventValue are adjacent String parameters, so a swap compiles
     * silently.
     */
    public ESignSummary(String buttonTitle, String buttonClickElementId, TargetedUrls buttonClickDestination, String headerTitle, String cardIsVisibleEventValue, int position, String descriptionText, int sessionCount, boolean shouldDisplayDocusignCard) {
        super();
        // Throws on a null descriptionText; the other reference arguments may be null.
        Intrinsics.checkNotNullParameter(descriptionText, "descriptionText");
        this.buttonTitle = buttonTitle;
        this.buttonClickElementId = buttonClickElementId;
        this.buttonClickDestination = buttonClickDestination;
        this.headerTitle = headerTitle;
        this.cardIsVisibleEventValue = cardIsVisibleEventValue;
        this.position = position;
        this.descriptionText = descriptionText;
        this.sessionCount = sessionCount;
        this.shouldDisplayDocusignCard = shouldDisplayDocusignCard;
    }

    @Override
    public TargetedUrls getUrls() {
        return this.buttonClickDestination;
    }

    @Override
    public String getLabel() {
        // The element id, not buttonTitle, serves as the label.
        return this.buttonClickElementId;
    }

    @Override
    public int getSortOrder() {
        return this.position;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ESignSummary)) {
            return false;
        } else {
            ESignSummary that = (ESignSummary)other;
            if (!Intrinsics.areEqual(this.buttonTitle, that.buttonTitle)) {
                return false;
            } else if (!Intrinsics.areEqual(this.buttonClickElementId, that.buttonClickElementId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.buttonClickDestination, that.buttonClickDestination)) {
                return false;
            } else if (!Intrinsics.areEqual(this.headerTitle, that.headerTitle)) {
                return false;
            } else if (!Intrinsics.areEqual(this.cardIsVisibleEventValue, that.cardIsVisibleEventValue)) {
                return false;
            } else if (this.position != that.position) {
                return false;
            } else if (!Intrinsics.areEqual(this.descriptionText, that.descriptionText)) {
                return false;
            } else if (this.sessionCount != that.sessionCount) {
                return false;
            } else {
                return this.shouldDisplayDocusignCard == that.shouldDisplayDocusignCard;
            }
        }
    }

    @Override
    public int hashCode() {
        // Adds each hash and multiplies by 31, with null fields as 0. Example: strings and
        // destination null, position 3, description hash h, sessionCount 2 and the flag true. That
        // gives 93, then 2883 + 31h, then (2885 + 31h)*31 = 89435 + 961h, and finally 89436 +
        // 961h.
        int result = (this.buttonTitle == null ? 0 : this.buttonTitle.hashCode()) * 31;
        result = (result + (this.buttonClickElementId == null ? 0 : this.buttonClickElementId.hashCode())) * 31;
        result = (result + (this.buttonClickDestination == null ? 0 : this.buttonClickDestination.hashCode())) * 31;
        result = (result + (this.headerTitle == null ? 0 : this.headerTitle.hashCode())) * 31;
        result = (result + (this.cardIsVisibleEventValue == null ? 0 : this.cardIsVisibleEventValue.hashCode())) * 31;
        result = (result + java.util.Objects.hashCode(this.position)) * 31;
        result = ((result) + java.util.Objects.hashCode(this.descriptionText)) * 31;
        result = (result + java.util.Objects.hashCode(this.sessionCount)) * 31;
        // Boolean folded in as 1 or 0, the same values toString does not show.
        return result + (this.shouldDisplayDocusignCard ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ESignSummary(buttonTitle=" + this.buttonTitle + ", buttonClickElementId=" + this.buttonClickElementId + ", buttonClickDestination=" + this.buttonClickDestination + ", headerTitle=" + this.headerTitle + ", cardIsVisibleEventValue=" + this.cardIsVisibleEventValue + ", position=" + this.position + ", descriptionText=" + this.descriptionText + ", sessionCount=" + this.sessionCount + ", shouldDisplayDocusignCard=" + this.shouldDisplayDocusignCard + ')';
    }

}
