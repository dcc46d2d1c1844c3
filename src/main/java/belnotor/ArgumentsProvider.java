/*
 * Supplies a fragment's arguments Bundle as a no-argument function for lazy lookup; invoking it
 * throws IllegalStateException naming the fragment when its arguments are null.
 */
package belnotor;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda implements Function0 {
    public final Fragment $this_argsLazy;

    @Override
    public Object invoke() {
        Bundle arguments = $this_argsLazy.getArguments();
        if (arguments == null) {
            throw new IllegalStateException(new StringBuilder("Fragment ").append($this_argsLazy).append(" has null arguments").toString());
        }
        return arguments;
    }

    public ArgumentsProvider(Fragment fragment) {
        // Arity 0 matches Function0, whose invoke takes no parameters.
        super(0);
        $this_argsLazy = fragment;
    }
}
