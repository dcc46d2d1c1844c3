package app.idcard2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import functions.ActionCallback;
import lambdas.Lambda;

/**
 * Supplies a fragment's arguments for navigation-argument parsing.
 */
public final class FragmentArgumentsProvider extends Lambda implements ActionCallback<Bundle> {
    public final Fragment $this_navArgs;

    public FragmentArgumentsProvider(Fragment fragment) {
        super(0);
        this.$this_navArgs = fragment;
    }

    @Override // functions.ActionCallback
    public final Bundle invoke() {
        Bundle arguments = this.$this_navArgs.getArguments();
        if (arguments != null) {
            return arguments;
        }
        // A fragment without arguments is a setup error, so this fails fast with the fragment
        // named in the message.
        throw new IllegalStateException(androidx.fragment.app.l_2.a(android.support.v4.media.b_2.c("Fragment "), this.$this_navArgs, " has null arguments"));
    }
}
