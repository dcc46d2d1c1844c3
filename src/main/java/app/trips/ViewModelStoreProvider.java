/*
 * Zero-argument function object that, when invoked, wraps the held Fragment in a Koin
 * ViewModelOwner and passes the fragment as both constructor arguments.
 */
package app.trips;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

public final class ViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final Fragment fragment;

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;

    }

      @Override
      public Object invoke() {
          Fragment fragment = this.fragment;
          kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "storeOwner");
          // The fragment's store is fetched and null-checked before the owner is built, so a null
          // store makes invoke throw here rather than later.
          ViewModelStore viewModelStore = fragment.getViewModelStore();
          kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
          return new org.koin.androidx.viewmodel.ViewModelOwner(fragment, fragment);

      }

  }
