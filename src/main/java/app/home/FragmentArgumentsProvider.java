package app.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import internal.Lambda;

/**
 * Supplies the fragment's arguments bundle on demand; never returns null, so callers can read keys
 * without a null check.
 */
public final class FragmentArgumentsProvider extends Lambda implements functions.ActionCallback {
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
        // A fragment started without arguments fails here loudly instead of yielding empty
        // defaults.
        throw new IllegalStateException(androidx.fragment.app.l_2.a(android.support.v4.media.b_2.c("Fragment "), this.fragment, " has null arguments"));
    }
}
