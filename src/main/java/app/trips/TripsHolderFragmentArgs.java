/*
 * Navigation arguments for the trips holder screen: which InitialTab opens first, and whether the
 * user has confirmed a trip. fromBundle reads them from a Bundle, using UNCONFIRMED and false for
 * absent keys, the same defaults as the no-argument constructor. Equality and hashing use both
 * fields.
 */
package app.trips;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.calnoto.bridetia.presentation.trips.InitialTab;

import java.io.Serializable;

public final class TripsHolderFragmentArgs implements NavArgs {
    public final InitialTab initialTab;

    public final boolean userHasConfirmedTrip;

    public TripsHolderFragmentArgs( InitialTab initialTab, boolean userHasConfirmedTrip) {
        this.initialTab = initialTab;
        this.userHasConfirmedTrip = userHasConfirmedTrip;
    }

    public TripsHolderFragmentArgs() {
          this(InitialTab.UNCONFIRMED, false);
      }

      /**
       * An absent key takes its default, but an "initialTab" key that is present and holds null
       * throws IllegalArgumentException. The class loader is set first so the bundle can unpack
       * the stored InitialTab. Java enums are Serializable, so the type check passes for an enum
       * InitialTab and the value is then read and cast.
       */
      public static final TripsHolderFragmentArgs fromBundle(Bundle bundle) {
          InitialTab initialTab;
           boolean userHasConfirmedTrip;
          kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "bundle");
          bundle.setClassLoader(TripsHolderFragmentArgs.class.getClassLoader());
           String bundleString = "initialTab";

           if (!bundle.containsKey(bundleString)) {
              initialTab = InitialTab.UNCONFIRMED;
          } else {
               if (!Parcelable.class.isAssignableFrom(InitialTab.class) && !Serializable.class.isAssignableFrom(InitialTab.class)) {
                   throw  new UnsupportedOperationException(InitialTab.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
               }

              initialTab = (InitialTab)bundle.get(bundleString);
              if (initialTab == null) {
                  throw new IllegalArgumentException("Argument \"initialTab\" is marked as non-null but was passed a null value.");
              }

           }
          String confirmedKey = "userHasConfirmedTrip";
           if (bundle.containsKey(confirmedKey)) {
               userHasConfirmedTrip = bundle.getBoolean("userHasConfirmedTrip");
           } else {
              userHasConfirmedTrip = false;
        }

       return new TripsHolderFragmentArgs(initialTab, userHasConfirmedTrip);
   }

     public boolean equals(Object other) {
          if (this == other) {
              return true;
          } else if (!(other instanceof TripsHolderFragmentArgs)) {
              return false;
          } else {
               TripsHolderFragmentArgs otherArgs = (TripsHolderFragmentArgs) other;
               if (this.initialTab != otherArgs.initialTab) {
                   return false;
               } else {
                   return this.userHasConfirmedTrip == otherArgs.userHasConfirmedTrip;
            }
          }
     }

     /**
      * Computes initialTab's hash times 31, plus 1 when userHasConfirmedTrip is true. This
      * dereferences initialTab, which fromBundle never leaves null.
      */
     public int hashCode() {
        return this.initialTab.hashCode() * 31 +
             (this.userHasConfirmedTrip ? 1 : 0);
      }

     public String toString() {
        return new StringBuilder("TripsHolderFragmentArgs(initialTab=").append(this.initialTab).append(", userHasConfirmedTrip=").append(this.userHasConfirmedTrip).append(')').toString();
      }


}
