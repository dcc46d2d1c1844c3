/*
 * Presents one policy as a card in the policy list. The constructor takes the policy, its prepared
 * display strings, the ID-card flag, a listener and a resource provider, and derives from them
 * everything the card interface asks for. The icon comes from the policy's type, the two tap
 * handlers pass through to the listener, and the labels are resolved from string resources once at
 * construction. Equality and hashing use only the seven constructor values.
 */
package app.policy.list;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.policyinformation.PoliciesData;
import com.calnoto.type.PolicyType;

import app.resources.ResourceProvider;
import app.spans.MultipleFontString;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import table.PolicyCardItem;

public final class PolicyListItem implements PolicyCardItem {
    public final String title;
    public final String subtitle;
    /**
     * Drawable id for the card icon, fixed at construction from the policy type.
     */
    public final int policyTypeIconRes;
    public final Function0<Unit> viewPolicyAction;
    public final Function0<Unit> idCardsAction;
    public final String viewPolicyLabel;
    public final String idCardsLabel;
    public final String displayName;
    public final String rawPolicyNumber;
    public final String displayPolicyNumber;
    public final boolean showIdCards;
    public final PoliciesActions clickListener;
    public final PoliciesData.Policy policy;
    public final ResourceProvider resourceClient;

    public PolicyListItem(String displayName, String rawPolicyNumber, String displayPolicyNumber, boolean showIdCards, PoliciesActions clickListener, PoliciesData.Policy policy, ResourceProvider resourceClient) {
        Intrinsics.checkNotNullParameter(displayPolicyNumber, "displayPolicyNumber");
        Intrinsics.checkNotNullParameter(resourceClient, "resourceClient");
        this.displayName = displayName;
        this.rawPolicyNumber = rawPolicyNumber;
        this.displayPolicyNumber = displayPolicyNumber;
        this.showIdCards = showIdCards;
        this.clickListener = clickListener;
        this.policy = policy;
        this.resourceClient = resourceClient;
        this.title = displayName;
        this.subtitle = displayPolicyNumber;
        PolicyType policyType = policy.getPolicyType();
        // A policy with no type is treated as OTHER, so the category lookup always receives a
        // value.
        this.policyTypeIconRes = PolicyCategory.Companion.fromPolicyType(policyType == null ? PolicyType.OTHER : policyType).getResourceId();
        final class ViewPolicyAction extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public Unit invoke() {
                // A normal tap calls onRefresh on the listener this item holds.
                PolicyListItem.this.clickListener.onRefresh();
                return Unit.INSTANCE;
            }

            public ViewPolicyAction() {
                super(0);
            }
        }
        this.viewPolicyAction = new ViewPolicyAction();
        final class IdCardsAction extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public Unit invoke() {
                // A long press calls onDismiss on the same listener.
                PolicyListItem.this.clickListener.onDismiss();
                return Unit.INSTANCE;
            }

            public IdCardsAction() {
                super(0);
            }
        }
        this.idCardsAction = new IdCardsAction();
        this.viewPolicyLabel = this.resourceClient.getString(R.string.policy_list_view_policy);
        // The ID card label is resolved only when showIdCards is true. Otherwise it stays null,
        // and getFooter returns it unchanged.
        this.idCardsLabel = this.showIdCards ? this.resourceClient.getString(R.string.policy_list_view_id_cards) : null;
    }

    @Override
    public int getIconRes() {
        return this.policyTypeIconRes;
    }

    @Override
    public Function0<Unit> getOnClick() {
        return this.viewPolicyAction;
    }

    @Override
    public Function0<Unit> getOnLongClick() {
        return this.idCardsAction;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public String getDescription() {
        return this.subtitle;
    }

    /**
     * The card's subtitle slot shows the view-policy label, while the formatted policy number goes
     * to the description slot.
     */
    @Override
    public String getSubtitle() {
        return this.viewPolicyLabel;
    }

    @Override
    public MultipleFontString getIcon2() {
        // Policy cards supply no second icon.
        return null;
    }

    @Override
    public String getFooter() {
        return this.idCardsLabel;
    }

    /**
     * Compares the seven constructor fields with null-tolerant equality. Derived fields such as
     * the tap handlers are left out, since each instance creates its own.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PolicyListItem)) {
            return false;
        }
        PolicyListItem o = (PolicyListItem) other;
        if (!Intrinsics.areEqual(this.displayName, o.displayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rawPolicyNumber, o.rawPolicyNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayPolicyNumber, o.displayPolicyNumber)) {
            return false;
        }
        if (this.showIdCards != o.showIdCards) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clickListener, o.clickListener)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.policy, o.policy)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resourceClient, o.resourceClient)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Adds each field's hash in declaration order and multiplies by 31 after each step, with
        // showIdCards counting as 1 or 0. Two items that differ only in that flag therefore hash
        // 29791 (31 cubed) apart.
        int result = this.displayName.hashCode() * 31;
        int result2 = ((result) + java.util.Objects.hashCode(this.rawPolicyNumber)) * 31;
        int result3 = ((result2) + java.util.Objects.hashCode(this.displayPolicyNumber)) * 31;
        int idCardsHash = this.showIdCards ? 1 : 0;
        int result4 = (result3 + idCardsHash) * 31;
        int result5 = (this.clickListener.hashCode() + result4) * 31;
        int result6 = (this.policy.hashCode() + result5) * 31;
        return this.resourceClient.hashCode() + result6;
    }

    @Override
    public String toString() {
        return "PolicyListItem(displayName=" + this.displayName + ", rawPolicyNumber=" + this.rawPolicyNumber + ", displayPolicyNumber=" + this.displayPolicyNumber + ", showIdCards=" + this.showIdCards + ", clickListener=" + this.clickListener + ", policy=" + this.policy + ", resourceClient=" + this.resourceClient + ')';
    }
}
