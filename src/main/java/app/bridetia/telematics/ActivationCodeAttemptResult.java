/*
 * Value holder for whether an activation-code attempt succeeded, plus an optional message, with
 * equality, hashing and toString over both fields.
 */
package app.bridetia.telematics;

import kotlin.jvm.internal.Intrinsics;

public final class ActivationCodeAttemptResult {
   public final boolean attemptSucceeded;
   public final String message;

   public ActivationCodeAttemptResult(boolean attemptSucceeded, String message) {
      this.attemptSucceeded = attemptSucceeded;
      this.message = message;
   }

   // Always leaves the message unset.
   public ActivationCodeAttemptResult(boolean attemptSucceeded, String message, int mask) {
      this.attemptSucceeded = attemptSucceeded;
      // Because the message is dropped here, two results built with this constructor and the same
      // flag are always equal, whatever message text was passed.
      this.message = null;
   }

   @Override
   public String toString() {
      return new StringBuilder("ActivationCodeAttemptResult(attemptSucceeded=").append(this.attemptSucceeded).append(", message=").append(this.message).append(')').toString();
   }

   @Override
   public int hashCode() {
      // The flag contributes 31 when true and 0 when false, then the message hash is added, or 0
      // for null; e.g. true with a null message hashes to 31.
      int succeeded = this.attemptSucceeded ? 1 : 0;
      int result = (succeeded != 0 ? 1 : succeeded) * 31;
      String message = this.message;
      return result + (message == null ? 0 : message.hashCode());
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ActivationCodeAttemptResult)) {
         return false;
      } else {
         ActivationCodeAttemptResult result = (ActivationCodeAttemptResult)other;
         // The flag is compared first, so the message is only checked when both flags match.
         if (this.attemptSucceeded != result.attemptSucceeded) {
            return false;
         } else {
            // Null-safe comparison: two null messages count as equal.
            return Intrinsics.areEqual(this.message, result.message);
         }
      }
   }
}
