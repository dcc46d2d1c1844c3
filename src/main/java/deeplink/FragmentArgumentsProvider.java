package deeplink;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.l_2;

import functions.ActionCallback;

import lambdas.BaseLambda;

/**
 * Supplies the fragment's arguments on demand and fails fast when none were set.
 */
public final class FragmentArgumentsProvider extends BaseLambda implements ActionCallback {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        Bundle bundle = this.fragment.getArguments();
        if (bundle != null) {
            return bundle;
        }
        // A fragment opened without arguments is a setup error, so this throws instead of
        // returning null.
        throw new IllegalStateException(l_2.a(android.support.v4.media.b_2.c("Fragment "), this.fragment, " has null arguments"));
    }

    public FragmentArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
