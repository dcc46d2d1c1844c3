package app.info;

import android.os.Bundle;
import android.support.v4.media.b_2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.l_2;

import functions.ActionCallback;

import lambdas.Lambda;

/**
 * Supplies the fragment's argument Bundle on demand and fails fast when the fragment was created
 * without one.
 */
public final class FragmentArgumentsProvider extends Lambda implements ActionCallback {
    public final Fragment fragment;

    public Object invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        StringBuilder sb = b_2.c("Fragment ");
        // Throws IllegalStateException naming the fragment instead of returning null.
        throw new IllegalStateException(l_2.a(sb, this.fragment, " has null arguments"));
    }

    public FragmentArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
