/*
 * Immutable value holder for a card: button, header, position, visibility-event and description
 * fields. Only descriptionText is null-checked. It answers ResourceItem through getUrls, getLabel
 * and getSortOrder from buttonClickDestination, buttonClickElementId and position. equals,
 * hashCode and toString cover the seven fields in declaration order.
 */
package app.remoteconfig.model;

import com.calnoto.consumer.data.remoteconfig.TargetedUrls;
import kotlin.jvm.internal.Intrinsics;

public final class LiveContentSummary extends ResourceItem {
    public final String buttonTitle;
    public final String buttonClickElementId;
    public final TargetedUrls buttonClickDestination;
    public final String headerTitle;
    /**
     * Declared, and taken by the constructor, before cardIsVisibleEventValue, unlike most
     * summaries here.
     */
    public final int position;
    public final String cardIsVisibleEventValue;
    public final String descriptionText;

    /**
     * position is the fifth argument and cardIsVisibleEventValue the sixth, so argument lists
     * copied from another summary type will not match.
     */
    public LiveContentSummary(String buttonTitle, String buttonClickElementId, TargetedUrls buttonClickDestination, String headerTitle, int position, String cardIsVisibleEventValue, String descriptionText) {
        super();
        // Throws on a null descriptionText before any field is assigned.
        Intrinsics.checkNotNullParameter(descriptionText, "descriptionText");
        this.buttonTitle = buttonTitle;
        this.buttonClickElementId = buttonClickElementId;
        this.buttonClickDestination = buttonClickDestination;
        this.headerTitle = headerTitle;
        this.position = position;
        this.cardIsVisibleEventValue = cardIsVisibleEventValue;
        this.descriptionText = descriptionText;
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
        } else if (!(other instanceof LiveContentSummary)) {
            return false;
        } else {
            LiveContentSummary that = (LiveContentSummary)other;
            if (!Intrinsics.areEqual(this.buttonTitle, that.buttonTitle)) {
                return false;
            } else if (!Intrinsics.areEqual(this.buttonClickElementId, that.buttonClickElementId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.buttonClickDestination, that.buttonClickDestination)) {
                return false;
            } else if (!Intrinsics.areEqual(this.headerTitle, that.headerTitle)) {
                return false;
            } else if (this.position != that.position) {
                return false;
            } else if (!Intrinsics.areEqual(this.cardIsVisibleEventValue, that.cardIsVisibleEventValue)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.descriptionText, that.descriptionText);
            }
        }
    }

    @Override
    public int hashCode() {
        // Adds each hash and multiplies by 31, with null fields as 0. Example: nullable fields
        // null, position 5 and description hash h give 155, then 155*31 = 4805, and the result is
        // h + 4805.
        int result = (this.buttonTitle == null ? 0 : this.buttonTitle.hashCode()) * 31;
        result = (result + (this.buttonClickElementId == null ? 0 : this.buttonClickElementId.hashCode())) * 31;
        result = (result + (this.buttonClickDestination == null ? 0 : this.buttonClickDestination.hashCode())) * 31;
        result = (result + (this.headerTitle == null ? 0 : this.headerTitle.hashCode())) * 31;
        result = (result + java.util.Objects.hashCode(this.position)) * 31;
        result = (result + (this.cardIsVisibleEventValue == null ? 0 : this.cardIsVisibleEventValue.hashCode())) * 31;
        // No guard is needed because the constructor rejected a null descriptionText.
        return this.descriptionText.hashCode() + result;
    }

    @Override
    public String toString() {
        return "LiveContentSummary(buttonTitle=" + this.buttonTitle + ", buttonClickElementId=" + this.buttonClickElementId + ", buttonClickDestination=" + this.buttonClickDestination + ", headerTitle=" + this.headerTitle + ", position=" + this.position + ", cardIsVisibleEventValue=" + this.cardIsVisibleEventValue + ", descriptionText=" + this.descriptionText + ')';
    }

}
