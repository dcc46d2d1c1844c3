package app.garrevel;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.l_2;

import android.support.v4.media.b_2;

import functions.ActionCallback;

import lambda.Lambda;

public final class FragmentArgumentsProvider extends Lambda implements ActionCallback {
    public final Fragment fragment;

    public FragmentArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Returns the fragment's arguments. A fragment without arguments fails at once with an
     * IllegalStateException that names the fragment, so callers never receive null.
     */
    @Override
    public Object invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException(l_2.a(b_2.c("Fragment "), this.fragment, " has null arguments"));
    }
}
