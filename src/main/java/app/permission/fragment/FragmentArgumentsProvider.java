package app.permission.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.l_2;

import android.support.v4.media.b_2;

import lambda.Lambda;

import functions.ActionCallback;

/**
 * Supplies the fragment's arguments and fails loudly when they were never set.
 */
public final class FragmentArgumentsProvider extends Lambda implements ActionCallback {
  public final Fragment fragment;

  public FragmentArgumentsProvider(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public Object invoke() {
    Bundle arguments = this.fragment.getArguments();
    if (arguments != null) {
      return arguments;
    }
    StringBuilder sb = b_2.c("Fragment ");
    // Builds a message such as "Fragment <fragment> has null arguments".
    throw new IllegalStateException(l_2.a(sb, this.fragment, " has null arguments"));
  }
}
