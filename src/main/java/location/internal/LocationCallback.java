package location.internal;

import android.os.IInterface;

/**
 * Marker binder interface for location result callbacks (written from LocationCallbackProxy/Stub).
 */
public interface LocationCallback extends IInterface {
}
