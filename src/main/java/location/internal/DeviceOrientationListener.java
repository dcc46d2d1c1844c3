package location.internal;

import android.os.IInterface;

/**
 * Marker binder interface for device orientation callbacks (written from DeviceOrientationListenerProxy/Stub).
 */
public interface DeviceOrientationListener extends IInterface {
}
