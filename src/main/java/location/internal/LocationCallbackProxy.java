package location.internal;

import android.os.IBinder;

import provider.BaseProxy;

/**
 * Binder proxy that uses the ILocationCallback interface descriptor.
 */
public final class LocationCallbackProxy extends BaseProxy implements LocationCallback {
    public LocationCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.ILocationCallback");
    }
}
