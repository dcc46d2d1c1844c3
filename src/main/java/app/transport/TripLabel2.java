/*
 * Mutable record of a trip id, a TransportationMode and a free-text business note, with
 * value-based equals, hashCode and toString. Every field is public and may be null. The
 * no-argument constructor leaves all three fields null.
 */
package app.transport;

public final class TripLabel2 {

    /**
     * These fields can be reassigned after construction, and equals and hashCode read their
     * current values. A label whose fields change while it is a key in a hash-based collection can
     * no longer be found there.
     */
    public String tripId;
    public TransportationMode transportationMode;
    public String businessNote;

   /**
    * Produces an empty label in which every field is null, so it equals any other all-null label.
    */
   public  TripLabel2() {
               this.tripId = null;
               this.transportationMode = null;
               this.businessNote = null;
      }

   public  TripLabel2(String tripId, TransportationMode transportationMode, String businessNote) {
               this.tripId = tripId;
               this.transportationMode = transportationMode;
               this.businessNote = businessNote;
            }



     /**
      * Trip id and note use null-safe string equality. The mode is compared by reference, which is
      * enough for enum constants and treats two null modes as equal.
      */
     public boolean equals(Object other) {
           if (this == other) {
                 return true;
             } else if (!(other instanceof TripLabel2)) {
                return false;
             } else {
       TripLabel2 otherLabel = (TripLabel2)other;
       if (!kotlin.jvm.internal.Intrinsics.areEqual(this.tripId, otherLabel.tripId)) {
             return false;
           } else if (this.transportationMode != otherLabel.transportationMode) {
                return false;
           } else {

              return kotlin.jvm.internal.Intrinsics.areEqual(this.businessNote, otherLabel.businessNote);
           }
      }
   }


    /**
     * Each null field adds 0, so an all-null label hashes to ((0*31 + 0)*31) + 0 = 0. With only
     * tripId set, the result is tripId.hashCode()*31*31.
     */
    public int hashCode() {
           int tripIdHash;
           if (this.tripId == null) {
             tripIdHash = 0;
            } else {
              tripIdHash = this.tripId.hashCode();
          }

                   int result = tripIdHash * 31;
          int modeHash;
         if (this.transportationMode == null) {
                  modeHash = 0;
           } else {
                   modeHash = this.transportationMode.hashCode();
          }

           result = (result + modeHash) * 31;
           int noteHash;
           if (this.businessNote == null) {
                  noteHash = 0;
           } else {
                noteHash = this.businessNote.hashCode();
         }

                 return result + noteHash;
             }

    public String toString() {
          return new StringBuilder("TripLabel(tripId=").append(this.tripId).append(", transportationMode=").append(this.transportationMode).append(", businessNote=").append(this.businessNote).append(")").toString();
   }


}
