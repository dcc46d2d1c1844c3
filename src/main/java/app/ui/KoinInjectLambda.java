package app.ui;

import androidx.fragment.app.Fragment;

import app.io.Dispatchers;

import app.main.MainViewModel;

import qualifiers.ModuleScope;

import functions.ActionCallback;

import runtime.Lambda;
import runtime.Reflection;

/**
 * Only the fragment and the second callback are stored; the other constructor arguments are
 * ignored.
 */
public final class KoinInjectLambda extends Lambda implements ActionCallback {

    public final Fragment fragment;

    public final ActionCallback providerFactory;

    public KoinInjectLambda(Fragment fragment, ModuleScope moduleScope, ActionCallback actionCallback, ActionCallback actionCallback2, ActionCallback actionCallback3) {
        super(0);
        this.fragment = fragment;
        this.providerFactory = actionCallback2;
    }

    @Override
    public Object invoke() {
        Fragment fragment = this.fragment;
        ActionCallback factory = this.providerFactory;
        // Resolves the MainViewModel with the activity-scoped provider, so the same instance the
        // activity holds is returned.
        return Dispatchers.resolveViewModel(fragment, null, null, factory, Reflection.kotlinClassOf(MainViewModel.class), null);
    }
}
