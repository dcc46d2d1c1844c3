/*
 * Base for local marker delegates, with fromBinder to turn an IBinder into a MarkerDelegate.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.IInterface;

public abstract class MarkerDelegateStub extends BinderBase implements MarkerDelegate {

    protected MarkerDelegateStub() {
        super(null);
    }

    public static MarkerDelegate fromBinder(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        // A same-process MarkerDelegate is returned directly without parcelling; any other binder
        // is wrapped in a MarkerDelegateProxy.
        final IInterface o = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        if (o instanceof MarkerDelegate) {
            return (MarkerDelegate) o;
        }
        return new MarkerDelegateProxy(binder);
    }
}
