/*
 * Zero-argument function that returns the fragment's arguments bundle and throws
 * IllegalStateException when the fragment has none.
 */
package app.idcard.newyork;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentArguments extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + fragment + " has null arguments");
        } else {
            return arguments;
        }
    }

    public FragmentArguments(Fragment fragmentParam) {
        // Arity 0 tells the Kotlin Lambda base that this function takes no parameters.
        super(0);
        this.fragment = fragmentParam;
    }
}
