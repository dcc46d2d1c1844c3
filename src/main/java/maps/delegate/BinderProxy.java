/*
 * Wraps a remote IBinder and its interface descriptor so that subclasses can send synchronous
 * Binder calls. A subclass builds each request with newRequestParcel, writes its arguments, then
 * calls transact when no reply data is needed or transactForResult when it is. The caller owns the
 * reply and must recycle it.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {

    private final IBinder binder;
    private final String descriptor;

    public BinderProxy(final IBinder binder, final String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {

        return binder;
    }

    /**
     * The request is recycled here on every path, so a caller must not reuse it. The returned
     * reply belongs to the caller.
     */
    public final Parcel transactForResult(final int code, final Parcel data) {
        try {
            Parcel result = Parcel.obtain();
            try {
                binder.transact(code, data, result, 0);
                // Rethrows any exception the remote side wrote into the reply, before any reply
                // data is read.
                result.readException();
            } catch (final RuntimeException e) {
                result.recycle();
                throw e;
            } finally {
                data.recycle();
            }
            return result;
        } catch (final Throwable $t) {
            // Checked exceptions from transact, such as RemoteException, leave through here
            // without being declared.
            throw sneakyThrow($t);
        }
    }

    public final Parcel newRequestParcel() {

        final Parcel data = Parcel.obtain();
        // The token goes first so the receiving side can check the interface before it reads any
        // arguments.
        data.writeInterfaceToken(descriptor);

        return data;
    }

    public final void transact(final int code, final Parcel data) throws RemoteException {

        final Parcel result = Parcel.obtain();

        try {
            binder.transact(code, data, result, 0);
            result.readException();
        } finally {
            // Both parcels are recycled even when the call throws, since no reply data is read
            // here.
            data.recycle();
            result.recycle();
        }
    }

    // Rethrows checked exceptions such as RemoteException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
