/*
 * Carries the dashboard screen's navigation arguments: which display item to show, plus two flags.
 * fromBundle reads them, giving each missing key a default (Dashboard, false, false), and the
 * no-argument constructor yields those same defaults. A displayItem key that is present but holds
 * null is rejected rather than defaulted. equals, hashCode and toString cover all three fields, so
 * args built either way match when their values do.
 */
package app.dashboard2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.calnoto.bridetia.presentation.dashboard.BrideTiaDisplayItem;

import deeplink.BundleKeyChecker;


import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardFragmentArgs implements NavArgs {
    public final BrideTiaDisplayItem displayItem;
    public final boolean forwardToCoreApp;
    public final boolean isInitialLoad;

    /**
     * Each key is read on its own; e.g. a bundle holding only isInitialLoad=true yields
     * (Dashboard, false, true).
     */
    public static final DashboardFragmentArgs fromBundle(Bundle bundle) {
        BrideTiaDisplayItem displayItem;
        // Whether displayItem is present decides between reading it and falling back to Dashboard.
        if (BundleKeyChecker.hasKey(bundle, "bundle", DashboardFragmentArgs.class, "displayItem")) {
            // Only Parcelable or Serializable item types can be read this way; any other type
            // throws UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(BrideTiaDisplayItem.class) || Serializable.class.isAssignableFrom(BrideTiaDisplayItem.class)) {
                displayItem = (BrideTiaDisplayItem) bundle.get("displayItem");
                // A present key holding null is an error, not a fallback.
                if (displayItem == null) {
                    throw new IllegalArgumentException("Argument \"displayItem\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(new StringBuilder().append(BrideTiaDisplayItem.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
            }
        } else {
            displayItem = BrideTiaDisplayItem.Dashboard;
        }
        // Absent flags stay false; getBoolean alone would also give false, and the check makes
        // that default explicit.
        boolean forwardToCoreApp = false;
        if (bundle.containsKey("forwardToCoreApp")) {
            forwardToCoreApp = bundle.getBoolean("forwardToCoreApp");
        }
        boolean isInitialLoad = false;
        if (bundle.containsKey("isInitialLoad")) {
            isInitialLoad = bundle.getBoolean("isInitialLoad");
        }
        return new DashboardFragmentArgs(displayItem, forwardToCoreApp, isInitialLoad);
    }

    /**
     * Only displayItem needs a null check; the flags are primitives.
     */
    public DashboardFragmentArgs(BrideTiaDisplayItem displayItem, boolean forwardToCoreApp, boolean isInitialLoad) {
        Intrinsics.checkNotNullParameter(displayItem, "displayItem");
        this.displayItem = displayItem;
        this.forwardToCoreApp = forwardToCoreApp;
        this.isInitialLoad = isInitialLoad;
    }

    /**
     * The same defaults fromBundle uses for absent keys.
     */
    public DashboardFragmentArgs() {
        BrideTiaDisplayItem item = BrideTiaDisplayItem.Dashboard;
        Intrinsics.checkNotNullParameter(item, "displayItem");
        this.displayItem = item;
        this.forwardToCoreApp = false;
        this.isInitialLoad = false;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DashboardFragmentArgs)) {
            return false;
        }
        DashboardFragmentArgs dashboardFragmentArgs = (DashboardFragmentArgs) obj;
        // Display items are compared by identity.
        if (this.displayItem != dashboardFragmentArgs.displayItem) {
            return false;
        }
        if (this.forwardToCoreApp != dashboardFragmentArgs.forwardToCoreApp) {
            return false;
        }
        return this.isInitialLoad == dashboardFragmentArgs.isInitialLoad;
    }

    public int hashCode() {
        int hashCode = this.displayItem.hashCode() * 31;
        // Each flag adds 1 when true and 0 when false; e.g. item hash 7 with true and false gives
        // (7*31+1)*31+0 = 6758.
        int forward = this.forwardToCoreApp ? 1 : 0;
        int hashCode2 = (hashCode + (forward != 0 ? 1 : forward)) * 31;
        int initial = this.isInitialLoad ? 1 : 0;
        return hashCode2 + (initial == 0 ? initial : 1);
    }

    public String toString() {
        // The printed label is RTDashboardFragmentArgs.
        StringBuilder sb = new StringBuilder("RTDashboardFragmentArgs(displayItem=");
        sb.append(this.displayItem);
        sb.append(", forwardToCoreApp=");
        sb.append(this.forwardToCoreApp);
        sb.append(", isInitialLoad=");

        return sb.append(this.isInitialLoad).append(')').toString();
    }
}
