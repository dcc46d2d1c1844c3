/*
 * Zero-argument function the fragment wraps in a lazy to obtain its UnconfirmedTripsViewModel.
 * When invoked, it passes the fragment, the owner producer and the view model's Kotlin class to
 * Dispatchers.getViewModel and returns the result.
 */
package app.trip;

import androidx.fragment.app.Fragment;

import org.koin.core.qualifier.Qualifier;
import app.io.Dispatchers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ViewModelLazyFactory extends Lambda<Object> implements Function0<Object> {

  public final Fragment fragment;
  public final Function0 ownerProducer;

  @Override
  public Object invoke() {
    return Dispatchers.getViewModel(fragment, null, null, ownerProducer, Reflection.getOrCreateKotlinClass(UnconfirmedTripsViewModel.class), null);
  }

  public ViewModelLazyFactory(Fragment fragment, Qualifier qualifier, Function0 stateProducer, Function0 ownerProducer, Function0 parametersProducer) {
    super(0);
    this.fragment = fragment;
    this.ownerProducer = ownerProducer;
  }
}
