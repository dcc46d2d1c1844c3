/*
 * Supplies a fragment's arguments Bundle on demand, reading them at invoke time rather than at
 * construction.
 */
package roadside;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentArgumentsProvider extends Lambda implements Function0 {
   public final Fragment fragment;

   public FragmentArgumentsProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Bundle invoke() {
      Bundle arguments = this.fragment.getArguments();
      // Missing arguments throw IllegalStateException naming the fragment, instead of returning
      // null to the caller.
      if (arguments == null) {
         throw new IllegalStateException(new StringBuilder("Fragment ").append(this.fragment).append(" has null arguments").toString());
      } else {
         return arguments;
      }
   }
}
