package app.idcardlist;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import functions.Function0;

import jvm.Lambda;

/**
 * Supplies a fragment's arguments lazily, as navigation args need them.
 */
public final class FragmentArgumentsGetter extends Lambda implements Function0 {
    public final Fragment $this_navArgs;

    public FragmentArgumentsGetter(Fragment fragment) {
        super(0);
        this.$this_navArgs = fragment;
    }

    @Override
    public final Object invoke() {
        Bundle arguments = this.$this_navArgs.getArguments();
        if (arguments != null) {
            return arguments;
        }
        // Argument-less fragments fail fast instead of yielding an empty bundle; the message names
        // the fragment.
        throw new IllegalStateException(androidx.fragment.app.l_2.a(android.support.v4.media.b_2.c("Fragment "), this.$this_navArgs,
                " has null arguments"));
    }
}
