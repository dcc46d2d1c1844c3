/*
 * Immutable triple of a trip total, a count of perfect trips and a perfect-trip percentage,
 * compared and hashed field by field.
 */
package app.bridetia.telematics;



public final class SoftBrakingData {
   public final int totalNumberOfTrips;
   public final int numberOfPerfectTrips;
   /**
    * Taken as passed; no check ties it to numberOfPerfectTrips divided by totalNumberOfTrips, so
    * zero trips need no special case in this class.
    */
   public final int percentagePerfectTrips;

   public SoftBrakingData(int totalNumberOfTrips, int numberOfPerfectTrips, int percentagePerfectTrips) {
      this.totalNumberOfTrips = totalNumberOfTrips;
      this.numberOfPerfectTrips = numberOfPerfectTrips;
      this.percentagePerfectTrips = percentagePerfectTrips;
   }

   @Override
   public String toString() {
      return new StringBuilder("SoftBrakingData(totalNumberOfTrips=").append(this.totalNumberOfTrips)
            .append(", numberOfPerfectTrips=").append(this.numberOfPerfectTrips).append(", percentagePerfectTrips=").append(this.percentagePerfectTrips).append(')').toString();
   }

   @Override
   public int hashCode() {
      int result = Integer.hashCode(this.totalNumberOfTrips) * 31;
      int mixed = ((result) + Integer.hashCode(this.numberOfPerfectTrips)) * 31;
      // Hash is (total*31 + perfect)*31 + percentage; e.g. 10 trips, 4 perfect, 40 percent gives
      // (310+4)*31+40 = 9774.
      return Integer.hashCode(this.percentagePerfectTrips) + mixed;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SoftBrakingData)) {
         return false;
      } else {
         SoftBrakingData data = (SoftBrakingData)other;
         if (this.totalNumberOfTrips != data.totalNumberOfTrips) {
            return false;
         } else if (this.numberOfPerfectTrips != data.numberOfPerfectTrips) {
            return false;
         } else {
            return this.percentagePerfectTrips == data.percentagePerfectTrips;
         }
      }
   }
}
