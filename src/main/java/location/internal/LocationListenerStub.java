/*
 * Receiving-side base for the location listener, built on BaseStub. It handles only transaction
 * code 1, which passes the data parcel with Location.CREATOR to ParcelHelper.readParcelable. Every
 * other code returns false.
 */
package location.internal;

import android.location.Location;
import android.os.Parcel;

import provider.BaseStub;
import provider.ListenerTransport;
import provider.ParcelHelper;

public abstract class LocationListenerStub extends BaseStub implements LocationListenerInterface {
    public static final int flags = 0;

    @Override // provider.BaseStub
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int transactionFlags) {
        if (code != 1) {
            return false;
        }
        ParcelHelper.readParcelable(data, Location.CREATOR);
        // The cast requires the concrete subclass to be a ListenerTransport. Otherwise a
        // ClassCastException is thrown before the lock is taken.
        synchronized ((ListenerTransport) this) {
            throw null;
        }
    }

    protected LocationListenerStub() {
        super(null);
    }
}
