package app.cards;

import functions.ActionCallback;

public final class HashUtils {
   // Folds a callback's hash into a running data-class hash.
   public static int combineHash(ActionCallback callback, int hash, int multiplier) {
      return (callback.hashCode() + hash) * multiplier;
   }
}
