package location.internal;

import android.os.IBinder;

import provider.BaseProxy;

/**
 * Binder proxy that uses the ILocationListener interface descriptor.
 */
public final class LocationListenerProxy extends BaseProxy implements LocationListenerInterface {
    public LocationListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.ILocationListener");
    }
}
