package login;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import functions.Function0;
import lambdas.Lambda;

/**
 * Supplies the fragment's arguments lazily for navArgs; throws IllegalStateException when the
 * fragment has none.
 */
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
        throw new IllegalStateException(androidx.fragment.app.l_2.a(android.support.v4.media.b_2.c("Fragment "), fragment, " has null arguments"));
    }
}
