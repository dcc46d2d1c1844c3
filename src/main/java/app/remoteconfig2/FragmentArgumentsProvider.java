package app.remoteconfig2;

import android.os.Bundle;

import android.support.v4.media.b_2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.l_2;

import yi.Function0;

import zi.Lambda;

/**
 * Supplies the fragment's arguments lazily, so they are read at invoke time rather than at
 * construction.
 */
public final class FragmentArgumentsProvider
extends Lambda
implements Function0 {
    public final Fragment fragment;

    public FragmentArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Bundle bundle = this.fragment.getArguments();
        if (bundle != null) {
            return bundle;
        }
        // A fragment with no arguments is treated as a programming error instead of producing an
        // empty bundle.
        throw new IllegalStateException(l_2.a(b_2.c("Fragment "), this.fragment, " has null arguments"));
    }
}
