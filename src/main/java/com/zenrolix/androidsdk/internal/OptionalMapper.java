/*
 * A function holding one Optional that maps a string through MediaController: kind 0 calls
 * mapWithOptional, and any other kind calls mapFromOptional, each with the held Optional and the
 * input.
 */
package com.zenrolix.androidsdk.internal;

import java.util.Optional;

public final class OptionalMapper implements dh.f_2 {
   public final int kind;
   public final Optional optional;
   public  OptionalMapper(Optional optional, int kind) {
      this.kind = kind;
      this.optional = optional;
   }
   public final Object apply(Object value) {
      if (this.kind != 0) {
         return MediaController.mapFromOptional(optional, (String)value);
      }
      return MediaController.mapWithOptional(this.optional, (String)value);
   }
}
