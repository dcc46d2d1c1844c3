/*
 * Binder interface for the location listener that adds no methods to IInterface; both the proxy
 * and the stub implement it.
 */
package location.internal;

import android.os.IInterface;

public interface LocationListenerInterface extends IInterface {
}
