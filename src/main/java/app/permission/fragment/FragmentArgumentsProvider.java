/*
 * Supplies a fragment's arguments Bundle when invoked, and fails fast instead of returning null
 * when the fragment was created without arguments.
 */
package app.permission.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;


import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class FragmentArgumentsProvider extends Lambda<Object> implements Function0<Object> {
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
    // The message includes the fragment's toString, so the log shows which fragment was missing
    // its arguments.
    StringBuilder sb = new StringBuilder("Fragment ");
    throw new IllegalStateException(sb.append(this.fragment).append(" has null arguments").toString());
  }
}
