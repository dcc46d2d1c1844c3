/*
 * Dashboard action carrying a new list of dashboard items. Equality and hash follow the list's
 * element-by-element equals and hashCode, so two actions holding equal lists match.
 */
package app.dashboard2;


import app.dashboard.actions.DashboardItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateDashboardListAction extends DashboardAction {
    public final List<DashboardItem> dashboardListItems;

    public UpdateDashboardListAction(List<? extends DashboardItem> list) {
        super();
        Intrinsics.checkNotNullParameter(list, "dashboardListItems");
        // Cast from the wildcard type; the caller's list object is stored as is.
        this.dashboardListItems = (List<DashboardItem>) list;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateDashboardListAction)) {
            return false;
        }
        // Null-safe list comparison, which compares elements in order.
        return Intrinsics.areEqual(this.dashboardListItems, ((UpdateDashboardListAction) obj).dashboardListItems);
    }

    @Override
    public int hashCode() {
        return this.dashboardListItems.hashCode();
    }

    @Override
    public String toString() {
        // The log label is UpdateDashboardListAdapter.
        StringBuilder sb = new StringBuilder("UpdateDashboardListAdapter(dashboardListItems=");

        return sb.append(this.dashboardListItems).append(')').toString();
    }
}
