package app.deeplink;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A lambda that provides access to the arguments of a Fragment.
 * This lambda ensures that the Fragment has arguments set before accessing them.
 */
public final class FragmentArgumentsProvider extends Lambda implements Function0 {

    /**
     * Function0 with arity 0; invoke returns the fragment's arguments Bundle.
     */
    public final Fragment fragment;

    /**
     * Creates a provider for the arguments of the given Fragment.
     *
     * @param fragment The Fragment from which to retrieve arguments.
     */
    public FragmentArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Provides the arguments of the Fragment as an Object.
     * If the Fragment has no arguments, an IllegalStateException is thrown.
     *
     * @return The arguments of the Fragment as an Object.
     */
    @Override
    public Object invoke() {
        Bundle bundle = this.fragment.getArguments();
        // Fails at once on missing arguments, so the caller never has to deal with a null Bundle.
        if (bundle == null) {
            throw new IllegalStateException(new StringBuilder("Fragment ").append(this.fragment).append(" has null arguments").toString());
        }
        return bundle;
    }
}
