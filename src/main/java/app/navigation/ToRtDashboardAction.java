/*
 * Navigation directions for the dashboard action: the navigation component reads the action id and
 * an argument bundle that carries one boolean, forwardToCoreApp. Two instances are equal exactly
 * when their flags match.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;


public final class ToRtDashboardAction implements NavDirections {

   public final boolean forwardToCoreApp;

   /**
    * Defaults forwardToCoreApp to false.
    */
   public ToRtDashboardAction() {
      this(false);
   }

   public ToRtDashboardAction(boolean forwardToCoreApp) {
      this.forwardToCoreApp = forwardToCoreApp;
   }

   @Override
   public int getActionId() {
      return R.id.toRTDashboardAction;
   }

   @Override
   public Bundle getArguments() {
      Bundle bundle = new Bundle();
      // The key string must match the destination's argument name, and a fresh Bundle is built on
      // every call.
      bundle.putBoolean("forwardToCoreApp", this.forwardToCoreApp);
      return bundle;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ToRtDashboardAction)) {
         return false;
      } else {
         return this.forwardToCoreApp == ((ToRtDashboardAction) other).forwardToCoreApp;
      }
   }

   @Override
   public int hashCode() {
      // The hash is 1 for true and 0 for false, which fits equals comparing only the flag.
      int hash = this.forwardToCoreApp ? 1 : 0;
      if (hash != 0) {
         hash = 1;
      }

      return hash;
   }

   @Override
   public String toString() {
      return new StringBuilder("ToRTDashboardAction(forwardToCoreApp=").append(this.forwardToCoreApp).append(')').toString();
   }


}
