/*
 * When invoked, takes the fragment's host activity as a ViewModelStoreOwner and wraps its
 * ViewModelStore, together with that activity, in a ViewModelStoreHolder, so view models are
 * scoped to the activity.
 */
package fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import callbacks.ActionCallback;

import checks.NullChecks;

import lambdas.BaseLambda;

import viewmodel.ViewModelStoreHolder;

public final class ActivityViewModelStoreProvider extends BaseLambda implements ActionCallback {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // invoke only works between attach and detach.
        ViewModelStoreOwner storeOwner = fragment.requireActivity();
        NullChecks.checkValueNotNull(storeOwner, "requireActivity()");
        FragmentActivity activity = fragment.requireActivity();
        ViewModelStore viewModelStore = storeOwner.getViewModelStore();
        NullChecks.checkValueNotNull(viewModelStore, "storeOwner.viewModelStore");
        return new ViewModelStoreHolder(viewModelStore, activity);
    }

    public ActivityViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
