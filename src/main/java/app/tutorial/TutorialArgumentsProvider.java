package app.tutorial;

import android.os.Bundle;
import android.support.v4.media.b_2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.l_2;

import functions.ActionCallback;

import lambdas.Lambda;

/**
 * Supplies the tutorial fragment's argument Bundle and fails fast when the fragment has no
 * arguments.
 */
public final class TutorialArgumentsProvider extends Lambda implements ActionCallback {
    public final Fragment fragment;

    public Object invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        StringBuilder sb = b_2.c("Fragment ");
        // Throws IllegalStateException naming the fragment instead of returning null.
        throw new IllegalStateException(l_2.a(sb, this.fragment, " has null arguments"));
    }

    public TutorialArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
