/*
 * Supplies the Koin ViewModelOwner used in the fragment's view model lookup, with the fragment
 * serving as both the store owner and the saved-state owner.
 */
package app.trip;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import org.koin.androidx.viewmodel.ViewModelOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelOwnerProvider extends Lambda<Object> implements Function0<Object> {

  public final Fragment storeOwner;

  @Override
  public Object invoke() {
    Fragment fragment = this.storeOwner;
    Intrinsics.checkNotNullParameter(fragment, "storeOwner");
    // Fragment.getViewModelStore throws IllegalStateException for a detached fragment, so this
    // must only be invoked after attachment.
    ViewModelStore viewModelStore = fragment.getViewModelStore();
    Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
    return new ViewModelOwner(fragment, fragment);
  }

  public ViewModelOwnerProvider(Fragment storeOwner) {
    super(0);
    this.storeOwner = storeOwner;
  }
}
