package location.internal;

import android.os.Parcel;

import provider.BaseStub;

/**
 * The base is given null; every transaction throws, because dispatch throws null.
 */
public class DeviceOrientationListenerStub extends BaseStub implements DeviceOrientationListener {
    public static final int flags = 0;

    @Override // provider.BaseStub
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int transactionFlags) {
        throw null;
    }

    protected DeviceOrientationListenerStub() {
        super(null);
    }
}
