/*
 * Supplies a fragment's argument Bundle, read fresh on every invoke, so navigation arguments can
 * be built lazily.
 */
package login;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentArgumentsLambda extends Lambda implements Function0 {
    public final Fragment $this_navArgs;

    public FragmentArgumentsLambda(Fragment fragment) {
        super(0);
        this.$this_navArgs = fragment;
    }

    @Override
    public final Bundle invoke() {
        Fragment fragment = this.$this_navArgs;
        Bundle arguments = fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        // A fragment with no arguments fails here with an IllegalStateException naming the
        // fragment, instead of returning null to the caller.
        throw new IllegalStateException(new StringBuilder("Fragment ").append(fragment).append(" has null arguments").toString());
    }
}
