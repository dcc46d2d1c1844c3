/*
 * Zero-argument factory whose kind picks the result. Kind 0 gives a ViewModelOwner with the target
 * fragment as both store owner and state owner, so view models are scoped to that fragment. Any
 * other kind copies the target response into a new Response.Builder.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import okhttp3.Response;

import org.koin.androidx.viewmodel.ViewModelOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class LazyViewModelProvider extends Lambda<Object> implements Function0<Object> {

    public final int kind;

    public final Object target;

    public LazyViewModelProvider(Object obj, int i) {
        super(0);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The target must match the kind; a wrong type throws ClassCastException.
                Fragment fragment = (Fragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "storeOwner");
                ViewModelStore viewModelStore = fragment.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
                return new ViewModelOwner(fragment, fragment);
            default:
                return new Response.Builder((Response) this.target);
        }
    }
}
