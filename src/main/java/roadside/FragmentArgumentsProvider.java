package roadside;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import functions.ActionCallback;

import lambdas.Lambda;

/**
 * Returns the fragment's arguments and fails rather than handing back null.
 */
public final class FragmentArgumentsProvider extends Lambda implements ActionCallback {
   public final Fragment fragment;

   public FragmentArgumentsProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Bundle invoke() {
      Bundle arguments = this.fragment.getArguments();
      if (arguments == null) {
         // Fragments without arguments fail here with an IllegalStateException whose message names
         // the fragment.
         throw new IllegalStateException(androidx.fragment.app.l_2.a(android.support.v4.media.b_2.c("Fragment "), this.fragment, " has null arguments"));
      } else {
         return arguments;
      }
   }
}
