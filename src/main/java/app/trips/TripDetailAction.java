/*
 * Navigation directions for the trip detail action that carry a single drive id. The id is written
 * under the "driveId" key, and that key must match the argument name the destination reads.
 */
package app.trips;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

public final class TripDetailAction implements NavDirections {
     public final String driveId;


    public TripDetailAction(String driveId) {
        this.driveId = driveId;

    }

   @Override
   public int getActionId() {
          return R.id.tripDetailAction;
    }


  @Override
  public Bundle getArguments() {
        Bundle result = new Bundle();
        // Builds a new Bundle on each call. A null driveId is stored as a null string value.
        result.putString("driveId", driveId);
       return result;
    }

   public boolean equals(Object other) {
           if (this == other) {
                 return true;
           } else if (!(other instanceof TripDetailAction)) {
               return false;
          } else {
               TripDetailAction otherAction = (TripDetailAction) other;

              return kotlin.jvm.internal.Intrinsics.areEqual(this.driveId, otherAction.driveId);
          }
       }

     /**
      * Hashes driveId directly, so it must be non-null before hashing, although equals accepts
      * nulls. Two actions are equal exactly when their drive ids are equal.
      */
     public int hashCode() {
         return this.driveId.hashCode();

      }


 public String toString() {
        return (new StringBuilder("TripDetailAction(driveId=")).append(this.driveId).append(')').toString();
    }
}
