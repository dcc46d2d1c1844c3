package location.internal;

import android.os.Parcel;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

import provider.BaseStub;
import provider.ParcelHelper;

/**
 * Code 1 carries a LocationResult and code 2 carries a LocationAvailability.
 */
public abstract class LocationCallbackStub extends BaseStub implements LocationCallback {
    public static final int flags = 0;

    @Override // provider.BaseStub
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int transactionFlags) {
        if (code == 1) {
            ParcelHelper.readParcelable(data, LocationResult.CREATOR);
            // Reads the payload, then throws a NullPointerException.
            throw null;
        } else if (code != 2) {
            // Returning false marks the code as not handled.
            return false;
        } else {
            ParcelHelper.readParcelable(data, LocationAvailability.CREATOR);
            throw null;
        }
    }

    protected LocationCallbackStub() {
        super(null);
    }
}
