/*
 * Immutable value object that bundles a BoundingBox2 with the TripMapEvent and TripWaypoint lists
 * of one trip. Equality and hashing cover all three fields, and both rely on the element types'
 * own equals and hashCode.
 */
package app.transport;


import java.util.List;

/**
 * Container object for trip details from a trip
 *
 */
public final class TripDetails {

    public final BoundingBox2 boundingBox;
    public final List<TripMapEvent> events;
    public final List<TripWaypoint> waypoints;

    public TripDetails(BoundingBox2 boundingBox, List<TripMapEvent> events, List<TripWaypoint> waypoints) {
        this.boundingBox = boundingBox;
        this.events = events;
        this.waypoints = waypoints;
    }
      /**
       * Compares the fields with null-safe equality. The lists are equal only when they have the
       * same size, the same order and element-wise equal entries.
       */
      public boolean equals(Object other) {
            if (this == other) {
               return true;
            } else if (!(other instanceof TripDetails)) {
               return false;
            } else {
        TripDetails otherDetails = (TripDetails)other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.boundingBox, otherDetails.boundingBox)) {
                  return false;
               } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.events, otherDetails.events)) {
                 return false;
               } else {
                 return kotlin.jvm.internal.Intrinsics.areEqual(this.waypoints, otherDetails.waypoints);
              }
          }
      }


  /**
   * Uses the 31-multiplier pattern: (boundingBox*31 + events)*31 + waypoints. A null events list
   * adds 0, but boundingBox and waypoints are dereferenced, so they must be non-null before
   * hashing.
   */
  public int hashCode() {
        int boundingBoxHash = this.boundingBox.hashCode() * 31;
        int result = ((boundingBoxHash) + java.util.Objects.hashCode(this.events)) * 31;
        return result+ this.waypoints.hashCode();
   }

   public String toString() {
       return new StringBuilder("TripDetails(boundingBox=").append(this.boundingBox).append(", events=").append(this.events).append(", waypoints=").append(this.waypoints).append(')').toString();
  }

}
