/*
 * Client-side binder proxy for the device orientation listener; passes the binder and the
 * interface descriptor string to BinderProxy.
 */
package location.internal;

import android.os.IBinder;

import maps.delegate.BinderProxy;

public final class DeviceOrientationListenerProxy extends BinderProxy implements DeviceOrientationListener {
    public DeviceOrientationListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.IDeviceOrientationListener");
    }
}
