/*
 * Holds a fixed one-element list named supportedStates, built once in the static initializer.
 */
package app.bridetia.telematics;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BrideTiaConstants {
   public static final BrideTiaConstants EMPTY = null;
   public static final List<String> supportedStates;

   static {
      supportedStates = CollectionsKt.listOf("SC");
   }
}
