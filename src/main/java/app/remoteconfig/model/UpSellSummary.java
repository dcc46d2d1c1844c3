/*
 * Describes one up-sell card: its button, header, analytics value, position, description and
 * up-sell type. It exposes the destination, click element id and position through the ResourceItem
 * accessors. The class is immutable, with value equality over all eight fields and matching hash
 * and string forms.
 */
package app.remoteconfig.model;

import app.payload.UpSellType;

import com.calnoto.consumer.data.remoteconfig.TargetedUrls;

import kotlin.jvm.internal.Intrinsics;

public final class UpSellSummary
extends ResourceItem {
    public final String buttonTitle;
    public final String buttonClickElementId;
    public final TargetedUrls buttonClickDestination;
    public final String headerTitle;
    public final String cardIsVisibleEventValue;
    public final int position;
    public final String descriptionText;
    public final UpSellType upSellType;

    public UpSellSummary(String buttonTitle, String buttonClickElementId, TargetedUrls buttonClickDestination, String headerTitle, String cardIsVisibleEventValue, int position, String descriptionText, UpSellType upSellType) {
        super();
        // Only descriptionText and upSellType are checked. The other strings and the destination
        // may be null, and equals, hashCode and toString accept that.
        Intrinsics.checkNotNullParameter(descriptionText, "descriptionText");
        Intrinsics.checkNotNullParameter(upSellType, "upSellType");
        this.buttonTitle = buttonTitle;
        this.buttonClickElementId = buttonClickElementId;
        this.buttonClickDestination = buttonClickDestination;
        this.headerTitle = headerTitle;
        this.cardIsVisibleEventValue = cardIsVisibleEventValue;
        this.position = position;
        this.descriptionText = descriptionText;
        this.upSellType = upSellType;
    }

    /**
     * The shared accessors map to button fields: urls come from the click destination, and the
     * label is the click element id, not the visible button title.
     */
    @Override
    public TargetedUrls getUrls() {
        return this.buttonClickDestination;
    }

    @Override
    public String getLabel() {
        return this.buttonClickElementId;
    }

    /**
     * The sort order is the position value unchanged. Ties between items are not broken here.
     */
    @Override
    public int getSortOrder() {
        return this.position;
    }

    /**
     * Every field must match. The strings and the destination compare through equals, with null
     * equal to null, while position and upSellType compare with ==.
     */
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpSellSummary)) return false;
        UpSellSummary upSellSummary = (UpSellSummary)other;
        if (!Intrinsics.areEqual(this.buttonTitle, upSellSummary.buttonTitle)) return false;
        if (!Intrinsics.areEqual(this.buttonClickElementId, upSellSummary.buttonClickElementId)) return false;
        if (!Intrinsics.areEqual(this.buttonClickDestination, upSellSummary.buttonClickDestination)) return false;
        if (!Intrinsics.areEqual(this.headerTitle, upSellSummary.headerTitle)) return false;
        if (!Intrinsics.areEqual(this.cardIsVisibleEventValue, upSellSummary.cardIsVisibleEventValue)) return false;
        if (this.position != upSellSummary.position) return false;
        if (!Intrinsics.areEqual(this.descriptionText, upSellSummary.descriptionText)) return false;
        if (this.upSellType == upSellSummary.upSellType) return true;
        return false;
    }

    public int hashCode() {
        Object object = this.buttonTitle;
        // Uses a 31-multiplier chain in field order, with each null field adding 0 and int
        // overflow wrapping. Example: with the first five fields null and position 2, n5 = 0 and
        // n6 = (0 + 2) * 31 = 62.
        int n = (object == null ? 0 : object.hashCode()) * 31;
        Object object2 = this.buttonClickElementId;
        int n2 = (n + (object2 == null ? 0 : object2.hashCode())) * 31;
        Object object3 = this.buttonClickDestination;
        int n3 = (n2 + (object3 == null ? 0 : object3.hashCode())) * 31;
        Object object4 = this.headerTitle;
        int n4 = (n3 + (object4 == null ? 0 : object4.hashCode())) * 31;
        Object object5 = this.cardIsVisibleEventValue;
        int n5 = (n4 + (object5 == null ? 0 : object5.hashCode())) * 31;
        // position is boxed, and an Integer hashes to its own value, so position 2 adds 2.
        int n6 = ((n5) + java.util.Objects.hashCode(this.position)) * 31;
        int n7 = ((n6) + java.util.Objects.hashCode(this.descriptionText)) * 31;
        // n7 is (62 + the descriptionText hash) * 31 in the example, and upSellType's hash is
        // added last without a further multiply.
        return this.upSellType.hashCode() + n7;
    }

    /**
     * Lists every field in declaration order; null fields print as null.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("UpSellSummary(buttonTitle=");
        sb.append(this.buttonTitle);
        sb.append(", buttonClickElementId=");
        sb.append(this.buttonClickElementId);
        sb.append(", buttonClickDestination=");
        sb.append(this.buttonClickDestination);
        sb.append(", headerTitle=");
        sb.append(this.headerTitle);
        sb.append(", cardIsVisibleEventValue=");
        sb.append(this.cardIsVisibleEventValue);
        sb.append(", position=");
        sb.append(this.position);
        sb.append(", descriptionText=");
        sb.append(this.descriptionText);
        sb.append(", upSellType=");
        sb.append((Object)this.upSellType);
        sb.append(')');
        return sb.toString();
    }
}
