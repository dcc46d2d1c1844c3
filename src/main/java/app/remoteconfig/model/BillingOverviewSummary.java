/*
 * Immutable value holder for one card's content: button text, an element id, a TargetedUrls
 * destination, a visibility event value, header and description text, a sort position and a list
 * of TextToken. It extends ResourceItem and answers that type's getUrls, getLabel and getSortOrder
 * from its own fields, so it can be handled alongside the other summary types in this package.
 * equals, hashCode and toString all walk the eight fields in declaration order. No constructor
 * argument is null-checked.
 */
package app.remoteconfig.model;

import com.calnoto.consumer.data.remoteconfig.TargetedUrls;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class BillingOverviewSummary extends ResourceItem {
    public final String buttonTitle;
    /**
     * Returned by getLabel, so this id, not buttonTitle, is what the item reports as its label.
     */
    public final String buttonClickElementId;
    public final TargetedUrls buttonClickDestination;
    public final String cardIsVisibleEventValue;
    public final String headerTitle;
    /**
     * Returned by getSortOrder; the value is stored as given, with no range check.
     */
    public final int position;
    public final String descriptionText;

    public final List<TextToken> textTokens;

    /**
     * Stores each argument unchanged in the matching field.
     */
    public BillingOverviewSummary(String buttonTitle, String buttonClickElementId, TargetedUrls buttonClickDestination, String cardIsVisibleEventValue, String headerTitle, int position, String descriptionText, List<TextToken> textTokens) {
        super();
        this.buttonTitle = buttonTitle;
        this.buttonClickElementId = buttonClickElementId;
        this.buttonClickDestination = buttonClickDestination;
        this.cardIsVisibleEventValue = cardIsVisibleEventValue;
        this.headerTitle = headerTitle;
        this.position = position;
        this.descriptionText = descriptionText;
        this.textTokens = textTokens;
    }

    @Override
    public TargetedUrls getUrls() {
        return this.buttonClickDestination;
    }

    @Override
    public String getLabel() {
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
        } else if (!(other instanceof BillingOverviewSummary)) {
            return false;
        } else {
            BillingOverviewSummary that = (BillingOverviewSummary)other;
            if (!Intrinsics.areEqual(this.buttonTitle, that.buttonTitle)) {
                return false;
            } else if (!Intrinsics.areEqual(this.buttonClickElementId, that.buttonClickElementId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.buttonClickDestination, that.buttonClickDestination)) {
                return false;
            } else if (!Intrinsics.areEqual(this.cardIsVisibleEventValue, that.cardIsVisibleEventValue)) {
                return false;
            } else if (!Intrinsics.areEqual(this.headerTitle, that.headerTitle)) {
                return false;
            } else if (this.position != that.position) {
                return false;
            } else if (!Intrinsics.areEqual(this.descriptionText, that.descriptionText)) {
                return false;
            } else {
                // List equality, per the List contract, means the same TextToken elements in the
                // same order.
                return Intrinsics.areEqual(this.textTokens, that.textTokens);
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds each field in by adding its hash and multiplying by 31, with a null field counting
        // as 0. Example: every string and the destination null, position 2 and an empty textTokens
        // list (hash 1) give 0, 0, 0, 0, 0, then (0+2)*31 = 62, then 62*31 = 1922, and the result
        // is 1922 + 1 = 1923.
        int result = (this.buttonTitle == null ? 0 : this.buttonTitle.hashCode()) * 31;
        result = (result + (this.buttonClickElementId == null ? 0 : this.buttonClickElementId.hashCode())) * 31;
        result = (result + (this.buttonClickDestination == null ? 0 : this.buttonClickDestination.hashCode())) * 31;
        result = (result + (this.cardIsVisibleEventValue == null ? 0 : this.cardIsVisibleEventValue.hashCode())) * 31;
        result = (result + (this.headerTitle == null ? 0 : this.headerTitle.hashCode())) * 31;
        // Objects.hashCode on an int boxes it to Integer, whose hash is the int value itself.
        result = (result + java.util.Objects.hashCode(this.position)) * 31;
        result = ((result) + java.util.Objects.hashCode(this.descriptionText)) * 31;
        // Last term is added without a further multiply by 31.
        return this.textTokens.hashCode() + result;
    }

    @Override
    public String toString() {
        return "BillingOverviewSummary(buttonTitle=" + this.buttonTitle + ", buttonClickElementId=" + this.buttonClickElementId + ", buttonClickDestination=" + this.buttonClickDestination + ", cardIsVisibleEventValue=" + this.cardIsVisibleEventValue + ", headerTitle=" + this.headerTitle + ", position=" + this.position + ", descriptionText=" + this.descriptionText + ", textTokens=" + this.textTokens + ')';
    }

}
