package app.cards;

import kotlin.jvm.functions.Function0;

public final class HashUtils {
   // Folds a callback's hash into a running data-class hash.
   public static int combineHash(Function0 callback, int hash, int multiplier) {
      return (callback.hashCode() + hash) * multiplier;
   }
}
