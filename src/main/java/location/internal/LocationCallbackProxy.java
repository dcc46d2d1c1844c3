/*
 * Client-side binder proxy for the location callback interface; passes its descriptor string to
 * BinderProxy.
 */
package location.internal;

import android.os.IBinder;

import maps.delegate.BinderProxy;

public final class LocationCallbackProxy extends BinderProxy implements LocationCallback {
    public LocationCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.ILocationCallback");
    }
}
