/*
 * Receiving-side stub type for the device orientation listener, built on zzb with null passed to
 * its constructor. Because the constructor is protected, only subclasses or code in the same
 * package can create it.
 */
package location.internal;

import android.os.Parcel;

import com.google.android.gms.internal.location.zzb;

public class DeviceOrientationListenerStub extends zzb implements DeviceOrientationListener {
    public static final int flags = 0;

    @Override // zzb
    public final boolean zza(int code, Parcel data, Parcel reply, int transactionFlags) {
        throw null;
    }

    protected DeviceOrientationListenerStub() {
        super(null);
    }
}
