/*
 * Immutable value holder for a cross-sell card: button, header, visibility-event and position
 * fields plus disclaimer text, a PolicyType and a list of TextToken. The constructor rejects a
 * null disclaimerTexts or policyType; textTokens and the shared fields are not checked. It answers
 * ResourceItem through getUrls, getLabel and getSortOrder from buttonClickDestination,
 * buttonClickElementId and position. equals, hashCode and toString cover the nine fields in
 * declaration order.
 */
package app.remoteconfig.model;

import com.calnoto.consumer.data.remoteconfig.TargetedUrls;
import com.calnoto.type.PolicyType;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CrossSellSummary extends ResourceItem {
    public final String buttonTitle;
    public final String buttonClickElementId;
    public final TargetedUrls buttonClickDestination;
    public final String headerTitle;
    public final String cardIsVisibleEventValue;
    public final int position;
    /**
     * A single String despite the plural name, required non-null by the constructor.
     */
    public final String disclaimerTexts;
    public final PolicyType policyType;

    /**
     * Compared with List equality: the same elements in the same order.
     */
    public final List<TextToken> textTokens;

    /**
     * headerTitle and cardIsVisibleEventValue are adjacent String parameters, so their order is
     * not checked by the compiler.
     */
    public CrossSellSummary(String buttonTitle, String buttonClickElementId, TargetedUrls buttonClickDestination, String headerTitle, String cardIsVisibleEventValue, int position, String disclaimerTexts, PolicyType policyType, List<TextToken> textTokens) {
        super();
        // Throws on null before any field is assigned.
        Intrinsics.checkNotNullParameter(disclaimerTexts, "disclaimerTexts");
        Intrinsics.checkNotNullParameter(policyType, "policyType");
        this.buttonTitle = buttonTitle;
        this.buttonClickElementId = buttonClickElementId;
        this.buttonClickDestination = buttonClickDestination;
        this.headerTitle = headerTitle;
        this.cardIsVisibleEventValue = cardIsVisibleEventValue;
        this.position = position;
        this.disclaimerTexts = disclaimerTexts;
        this.policyType = policyType;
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
        } else if (!(other instanceof CrossSellSummary)) {
            return false;
        } else {
            CrossSellSummary that = (CrossSellSummary)other;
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
            } else if (!Intrinsics.areEqual(this.disclaimerTexts, that.disclaimerTexts)) {
                return false;
            } else if (this.policyType != that.policyType) {
                return false;
            } else {
                return Intrinsics.areEqual(this.textTokens, that.textTokens);
            }
        }
    }

    @Override
    public int hashCode() {
        // Adds each field's hash and multiplies by 31, with null nullable fields as 0. Example:
        // those fields null, position 4, disclaimer hash h, policy hash p and an empty list (hash
        // 1) give 124, then (124+h)*31, then ((124+h)*31 + p)*31, plus 1.
        int result = (this.buttonTitle == null ? 0 : this.buttonTitle.hashCode()) * 31;
        result = (result + (this.buttonClickElementId == null ? 0 : this.buttonClickElementId.hashCode())) * 31;
        result = (result + (this.buttonClickDestination == null ? 0 : this.buttonClickDestination.hashCode())) * 31;
        result = (result + (this.headerTitle == null ? 0 : this.headerTitle.hashCode())) * 31;
        result = (result + (this.cardIsVisibleEventValue == null ? 0 : this.cardIsVisibleEventValue.hashCode())) * 31;
        result = (result + java.util.Objects.hashCode(this.position)) * 31;
        result = ((result) + java.util.Objects.hashCode(this.disclaimerTexts)) * 31;
        result = (this.policyType.hashCode() + result) * 31;
        // The list hash is the final term, added without a multiply.
        return this.textTokens.hashCode() + result;
    }

    @Override
    public String toString() {
        return "CrossSellSummary(buttonTitle=" + this.buttonTitle + ", buttonClickElementId=" + this.buttonClickElementId + ", buttonClickDestination=" + this.buttonClickDestination + ", headerTitle=" + this.headerTitle + ", cardIsVisibleEventValue=" + this.cardIsVisibleEventValue + ", position=" + this.position + ", disclaimerTexts=" + this.disclaimerTexts + ", policyType=" + this.policyType + ", textTokens=" + this.textTokens + ')';
    }

}
