/*
 * Base for local polyline delegates, with fromBinder to turn an IBinder into a PolylineDelegate.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.IInterface;

public abstract class PolylineDelegateStub extends BinderBase implements PolylineDelegate {

    protected PolylineDelegateStub() {
        super(null);
    }

    public static PolylineDelegate fromBinder(final IBinder binder) {

        // A null binder gives a null delegate.
        if (binder == null) {
            return null;
        }

        // A same-process PolylineDelegate is returned directly; any other binder gets a
        // PolylineDelegateProxy.
        final IInterface o = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");

        if (o instanceof PolylineDelegate) {
            return (PolylineDelegate) o;
        }

        return new PolylineDelegateProxy(binder);
    }
}
