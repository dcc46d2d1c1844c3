/*
 * Supplies the Koin ViewModelOwner for a fragment with its host activity as the store owner, so a
 * view model resolved through it is shared by the fragments of that activity instead of being tied
 * to one fragment.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import org.koin.androidx.viewmodel.ViewModelOwner;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityViewModelProvider extends Lambda<ViewModelOwner> implements Function0<ViewModelOwner> {

    public final Fragment fragment;

    public ActivityViewModelProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public ViewModelOwner invoke() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // invoke must only run after attachment.
        ViewModelStoreOwner liveDataStorage = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(liveDataStorage, "requireActivity()");
        FragmentActivity oVarRequireActivity = this.fragment.requireActivity();
        ViewModelStore viewModelStore = liveDataStorage.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return new ViewModelOwner(liveDataStorage, oVarRequireActivity);
    }
}
