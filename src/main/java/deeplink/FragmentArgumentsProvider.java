/*
 * Zero-argument function that returns a fragment's arguments bundle, for callers that load
 * arguments lazily.
 */
package deeplink;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentArgumentsProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        // A null bundle throws IllegalStateException with the fragment in the message, so callers
        // never get null.
        Bundle bundle = this.fragment.getArguments();
        if (bundle != null) {
            return bundle;
        }
        throw new IllegalStateException(new StringBuilder("Fragment ").append(this.fragment).append(" has null arguments").toString());
    }

    public FragmentArgumentsProvider(Fragment fragment) {
        // 0 is the function's arity, to match Function0.
        super(0);
        this.fragment = fragment;
    }
}
