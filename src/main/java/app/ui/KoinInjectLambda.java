/*
 * Lazily resolves the MainViewModel for a fragment through the shared getViewModel helper, keeping
 * only the fragment and the owner factory from its arguments.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import app.io.Dispatchers;

import app.main.MainViewModel;

import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class KoinInjectLambda extends Lambda<Object> implements Function0<Object> {

    public final Fragment fragment;

    public final Function0 providerFactory;

    public KoinInjectLambda(Fragment fragment, Qualifier moduleScope, Function0 actionCallback, Function0 actionCallback2, Function0 actionCallback3) {
        super(0);
        this.fragment = fragment;
        this.providerFactory = actionCallback2;
    }

    @Override
    public Object invoke() {
        Fragment fragment = this.fragment;
        Function0 factory = this.providerFactory;
        // The owner factory decides which store is used; KoinParamsLambda passes
        // ActivityViewModelProvider, so the activity's shared instance is returned.
        return Dispatchers.getViewModel(fragment, null, null, factory, Reflection.getOrCreateKotlinClass(MainViewModel.class), null);
    }
}
