/*
 * Supplies a fragment's arguments Bundle on demand as a no-argument Kotlin function, throwing
 * IllegalStateException that names the fragment when it has none.
 */
package app.email.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentArgumentsGetter extends Lambda implements Function0 {
    public final Fragment $fragment;

    public FragmentArgumentsGetter(Fragment fragment) {
        super(0);
        this.$fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Read on each invoke, not at construction, so arguments set after this object is made are
        // still returned.
        Bundle arguments = this.$fragment.getArguments();
        if (arguments != null) {
            return arguments;
        } else {
            throw new IllegalStateException("Fragment " + this.$fragment + " has null arguments");
        }
    }
}
