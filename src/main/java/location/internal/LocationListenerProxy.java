/*
 * Client-side binder proxy for the location listener; passes its descriptor string to BinderProxy.
 */
package location.internal;

import android.os.IBinder;

import maps.delegate.BinderProxy;

public final class LocationListenerProxy extends BinderProxy implements LocationListenerInterface {
    public LocationListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.ILocationListener");
    }
}
