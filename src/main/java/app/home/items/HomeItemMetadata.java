/*
 * Immutable snapshot of what the home header needs: resource items, first name, id card and policy
 * list toggles and data, telematics user state and trip count, and three permission or reminder
 * flags. equals, hashCode and toString each cover all eleven fields. Two snapshots built from the
 * same inputs therefore compare and hash alike.
 */
package app.home.items;

import app.auth.state.RtUserState;
import app.remoteconfig.model.ResourceItem;
import com.calnoto.consumer.data.policyinformation.PoliciesData;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HomeItemMetadata {
    public final boolean areNotificationsEnabled;
    public final boolean areRequiredRTPermissionsGranted;
    /**
     * Stored as given; nothing ties it to the size of policyIdCards, so the two values can differ.
     */
    public final int idCardCount;
    public final boolean isIdCardEnabled;
    public final boolean isNotificationsReminderDismissed;
    public final boolean isPolicyListEnabled;
    public final List<PoliciesData.Policy.IdCard> policyIdCards;
    public final List<ResourceItem> resourceSummaryItems;
    public final RtUserState brideTiaUserState;
    public final int unconfirmedBrideTiaTrips;
    public final String userFirstName;


    /**
     * Only the four reference arguments are null-checked, and a null among them throws before any
     * field is set. The list cast changes only the static type, and the list is stored without
     * copying. Later changes to the caller's list therefore show through here and in equals and
     * hashCode.
     */
    public HomeItemMetadata(List<? extends ResourceItem> resourceSummaryItems, String userFirstName, boolean isIdCardEnabled, int idCardCount, List<PoliciesData.Policy.IdCard> policyIdCards, boolean isPolicyListEnabled, RtUserState brideTiaUserState, int unconfirmedBrideTiaTrips, boolean areNotificationsEnabled, boolean isNotificationsReminderDismissed, boolean areRequiredRTPermissionsGranted) {
        Intrinsics.checkNotNullParameter(resourceSummaryItems, "resourceSummaryItems");
        Intrinsics.checkNotNullParameter(userFirstName, "userFirstName");
        Intrinsics.checkNotNullParameter(policyIdCards, "policyIdCards");
        Intrinsics.checkNotNullParameter(brideTiaUserState, "brideTiaUserState");
        this.resourceSummaryItems = (List<ResourceItem>) resourceSummaryItems;
        this.userFirstName = userFirstName;
        this.isIdCardEnabled = isIdCardEnabled;
        this.idCardCount = idCardCount;
        this.policyIdCards = policyIdCards;
        this.isPolicyListEnabled = isPolicyListEnabled;
        this.brideTiaUserState = brideTiaUserState;
        this.unconfirmedBrideTiaTrips = unconfirmedBrideTiaTrips;
        this.areNotificationsEnabled = areNotificationsEnabled;
        this.isNotificationsReminderDismissed = isNotificationsReminderDismissed;
        this.areRequiredRTPermissionsGranted = areRequiredRTPermissionsGranted;
    }

    /**
     * Fields are checked in constructor order, and the first mismatch returns false. Lists go
     * through Intrinsics.areEqual, which falls back to List.equals, so two distinct lists with
     * equal elements in the same order match.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HomeItemMetadata)) {
            return false;
        }
        HomeItemMetadata homeItemMetadata = (HomeItemMetadata) other;
        if (!Intrinsics.areEqual(this.resourceSummaryItems, homeItemMetadata.resourceSummaryItems)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userFirstName, homeItemMetadata.userFirstName)) {
            return false;
        }
        if (this.isIdCardEnabled != homeItemMetadata.isIdCardEnabled) {
            return false;
        }
        if (this.idCardCount != homeItemMetadata.idCardCount) {
            return false;
        }
        if (!Intrinsics.areEqual(this.policyIdCards, homeItemMetadata.policyIdCards)) {
            return false;
        }
        if (this.isPolicyListEnabled != homeItemMetadata.isPolicyListEnabled) {
            return false;
        }
        // brideTiaUserState is compared by reference identity, not by equals.
        if (this.brideTiaUserState != homeItemMetadata.brideTiaUserState) {
            return false;
        }
        if (this.unconfirmedBrideTiaTrips != homeItemMetadata.unconfirmedBrideTiaTrips) {
            return false;
        }
        if (this.areNotificationsEnabled != homeItemMetadata.areNotificationsEnabled) {
            return false;
        }
        if (this.isNotificationsReminderDismissed != homeItemMetadata.isNotificationsReminderDismissed) {
            return false;
        }
        if (this.areRequiredRTPermissionsGranted != homeItemMetadata.areRequiredRTPermissionsGranted) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier chain over the same eleven fields equals uses, so equal snapshots hash
        // alike. Booleans add 1 or 0, and Integer.hashCode returns the int itself. Example: if the
        // running value before the last two flags is r, then a dismissed reminder and no granted
        // permissions give (r + 1) * 31 + 0.
        int result = this.resourceSummaryItems.hashCode() * 31;
        result = (result + this.userFirstName.hashCode()) * 31;
        result = (result + (this.isIdCardEnabled ? 1 : 0)) * 31;
        result = (result + Integer.hashCode(this.idCardCount)) * 31;
        result = (result + this.policyIdCards.hashCode()) * 31;
        result = (result + (this.isPolicyListEnabled ? 1 : 0)) * 31;
        result = (result + this.brideTiaUserState.hashCode()) * 31;
        result = (result + Integer.hashCode(this.unconfirmedBrideTiaTrips)) * 31;
        result = (result + (this.areNotificationsEnabled ? 1 : 0)) * 31;
        result = (result + (this.isNotificationsReminderDismissed ? 1 : 0)) * 31;
        return result + (this.areRequiredRTPermissionsGranted ? 1 : 0);
    }

    @Override
    public String toString() {
        // Prints every field in constructor order, including the user's first name and the id card
        // list.
        return "HomeItemMetadata(resourceSummaryItems=" + this.resourceSummaryItems + ", userFirstName=" + this.userFirstName + ", isIdCardEnabled=" + this.isIdCardEnabled + ", idCardCount=" + this.idCardCount + ", policyIdCards=" + this.policyIdCards + ", isPolicyListEnabled=" + this.isPolicyListEnabled + ", brideTiaUserState=" + this.brideTiaUserState + ", unconfirmedBrideTiaTrips=" + this.unconfirmedBrideTiaTrips + ", areNotificationsEnabled=" + this.areNotificationsEnabled + ", isNotificationsReminderDismissed=" + this.isNotificationsReminderDismissed + ", areRequiredRTPermissionsGranted=" + this.areRequiredRTPermissionsGranted + ')';
    }
}
