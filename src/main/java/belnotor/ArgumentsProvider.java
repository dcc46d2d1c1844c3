package belnotor;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.l_2;

import yi.ActionCallback;

import zi.Lambda;

/**
 * Lazy supplier of a fragment's arguments. It fails loudly instead of returning null.
 */
public final class ArgumentsProvider extends Lambda implements ActionCallback {
    public final Fragment $this_argsLazy;

    @Override
    public Object invoke() {
        Bundle arguments = $this_argsLazy.getArguments();
        // Throws when the fragment was created with no arguments, and the message names that
        // fragment.
        if (arguments == null) {
            throw new IllegalStateException(l_2.a(android.support.v4.media.b_2.c("Fragment "), $this_argsLazy, " has null arguments"));
        }
        return arguments;
    }

    public ArgumentsProvider(Fragment fragment) {
        $this_argsLazy = fragment;
        super(0);
    }
}
