/*
 * Command telling the view to show a new list of policy items. It carries that list and equals
 * another update that holds an equal list.
 */
package app.policy.list;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PolicyListUpdate extends PolicyListCommand {
    public final List<PolicyListItem> policyListItems;

    public PolicyListUpdate(List<PolicyListItem> policyListItems) {
        super();
        Intrinsics.checkNotNullParameter(policyListItems, "policyListItems");
        this.policyListItems = policyListItems;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PolicyListUpdate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.policyListItems, ((PolicyListUpdate) other).policyListItems)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.policyListItems.hashCode();
    }

    @Override
    public String toString() {
        // toString labels the value UpdatePolicyListAdapter rather than the class name, so logs
        // show that label.
        return "UpdatePolicyListAdapter(policyListItems=" + this.policyListItems + ')';
    }
}
