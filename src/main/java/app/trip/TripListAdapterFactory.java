/*
 * Singleton zero-argument function that returns a new TripListAdapter on each call. The fragment
 * wraps INSTANCE in a lazy, so each fragment builds one adapter on first access.
 */
package app.trip;

import app.trip.adapter.TripListAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TripListAdapterFactory extends Lambda<Object> implements Function0<Object> {

  @Override
  public Object invoke() {
    return new TripListAdapter();
  }

  static {
    TripListAdapterFactory instance = new TripListAdapterFactory();
    INSTANCE = instance;
  }

  public TripListAdapterFactory() {
    super(0);
  }

  public static final TripListAdapterFactory INSTANCE;
}
