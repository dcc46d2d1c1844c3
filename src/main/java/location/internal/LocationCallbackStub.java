/*
 * Receiving-side base for the location callback interface, built on zzb. Transaction code 1 passes
 * the data parcel with the LocationResult creator to zzc.zza, and code 2 does the same with the
 * LocationAvailability creator. Any other code returns false.
 */
package location.internal;

import android.os.Parcel;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

import com.google.android.gms.internal.location.zzb;
import com.google.android.gms.internal.location.zzc;

public abstract class LocationCallbackStub extends zzb implements LocationCallback {
    public static final int flags = 0;

    @Override // zzb
    public final boolean zza(int code, Parcel data, Parcel reply, int transactionFlags) {
        if (code == 1) {
            zzc.zza(data, LocationResult.CREATOR);
            throw null;
        } else if (code != 2) {
            return false;
        } else {
            zzc.zza(data, LocationAvailability.CREATOR);
            throw null;
        }
    }

    protected LocationCallbackStub() {
        super(null);
    }
}
