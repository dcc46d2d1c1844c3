/*
 * Implements MarkerDelegate by turning each call into one synchronous Binder transaction on the
 * marker binder. Every method gets a request from newRequestParcel, writes its arguments in a
 * fixed order and sends it with a transaction code. Setters use transact; getters use
 * transactForResult, read one value from the reply and then recycle it. Nothing is cached, so each
 * getter is a full round trip. The codes and the order of writes must match the remote side, or a
 * call reaches a different method or reads the wrong values.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import wrapper.WrappedObject;
import wrapping.ObjectWrapperFactory;

public final class MarkerDelegateProxy extends BinderProxy implements MarkerDelegate {

    /**
     * This descriptor is the interface token that newRequestParcel writes at the start of every
     * request.
     */
    public MarkerDelegateProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
    }

    @Override
    public final boolean isFlat() {
        final Parcel result = transactForResult(13, newRequestParcel());
        // The reply's exception header was already consumed by transactForResult, so the flag is
        // the next value.
        final boolean cond = ParcelUtils2.readBoolean(result);
        // Recycled here because transactForResult hands ownership of the reply to the caller.
        result.recycle();
        return cond;
    }

    @Override
    public final void setRotation(final float degrees) throws RemoteException {
        final Parcel data = newRequestParcel();
        // Degrees are sent as a float with no range check or normalisation.
        data.writeFloat(degrees);
        transact(22, data);
    }

    @Override
    public final boolean isInfoWindowShown() {
        final Parcel result = transactForResult(15, newRequestParcel());
        final boolean cond = ParcelUtils2.readBoolean(result);
        result.recycle();
        return cond;
    }

    @Override
    public final boolean isSameMarker(final MarkerDelegate user) {
        final Parcel data = newRequestParcel();
        // Sends the other marker's binder as a reference, not a copy of its fields.
        ParcelUtils2.writeStrongInterface(data, user);
        final Parcel result = transactForResult(16, data);
        final boolean cond = ParcelUtils2.readBoolean(result);
        result.recycle();
        return cond;
    }

    @Override
    public final void setAnchor(final float $anchorU, final float $anchorV) throws RemoteException {
        final Parcel data = newRequestParcel();
        // U is written before V and the remote side reads them in that order, so swapping the
        // writes would swap the axes.
        data.writeFloat($anchorU);
        data.writeFloat($anchorV);
        transact(19, data);
    }

    @Override
    public final void setPosition(final LatLng position) throws RemoteException {
        final Parcel data = newRequestParcel();
        // Written with ParcelUtils2.writeTypedObject; getPosition reads the same form back with
        // LatLng.CREATOR.
        ParcelUtils2.writeTypedObject(data, position);
        transact(3, data);
    }

    @Override
    public final float getRotation() {
        final Parcel result = transactForResult(28, newRequestParcel());
        // Reads the float in the same units that setRotation sends.
        final float $result = result.readFloat();
        result.recycle();
        return $result;
    }

    @Override
    public final int getHashCode() {
        final Parcel result = transactForResult(17, newRequestParcel());
        // The hash code is computed on the remote side, so it belongs to the remote marker, not to
        // this proxy.
        final int _r = result.readInt();
        result.recycle();
        return _r;
    }

    @Override
    public final LatLng getPosition() {
        final Parcel result = transactForResult(4, newRequestParcel());
        final LatLng $result = ParcelUtils2.readTypedObject(result, LatLng.CREATOR);
        result.recycle();
        return $result;
    }

    @Override
    public final WrappedObject getTag() {
        final Parcel result = transactForResult(30, newRequestParcel());
        // Unlike the other getters, the reply is passed to ObjectWrapperFactory.fromParcel instead
        // of being read and recycled here.
        return ObjectWrapperFactory.fromParcel(result);
    }

    @Override
    public final void setTitle(final String _title) throws RemoteException {
        final Parcel data = newRequestParcel();
        // Parcel.writeString accepts null, so a null title is sent as null.
        data.writeString(_title);
        transact(7, data);
    }

    @Override
    public final void showInfoWindow() throws RemoteException {
        // No arguments follow the token; the code alone selects the action.
        transact(12, newRequestParcel());
    }

    @Override
    public final void hideInfoWindow() throws RemoteException {
        transact(1, newRequestParcel());
    }

    @Override
    public final String getTitle() {
        final Parcel result = transactForResult(6, newRequestParcel());
        // Parcel.readString returns null when null was written, so a title that was never set can
        // come back as null.
        final String $result = result.readString();
        result.recycle();
        return $result;
    }

    @Override
    public final String getSnippet() {
        final Parcel result = transactForResult(8, newRequestParcel());
        // Follows the same null rule as getTitle.
        final String $result = result.readString();
        result.recycle();
        return $result;
    }

    @Override
    public final void setInfoWindowAnchor(final float _anchorU, final float _anchorV) throws RemoteException {
        final Parcel data = newRequestParcel();
        data.writeFloat(_anchorU);
        // Same order as setAnchor, U then V, but sent under a different code.
        data.writeFloat(_anchorV);
        transact(24, data);
    }

    @Override
    public final boolean isVisible() {
        final Parcel result = transactForResult(10, newRequestParcel());
        final boolean cond = ParcelUtils2.readBoolean(result);
        result.recycle();
        return cond;
    }

    @Override
    public final void setAlpha(final float _alpha) throws RemoteException {
        final Parcel data = newRequestParcel();
        // Alpha goes over unchanged, with no clamping here.
        data.writeFloat(_alpha);
        transact(27, data);
    }

    @Override
    public final boolean isDraggable() {
        final Parcel result = transactForResult(21, newRequestParcel());
        final boolean cond = ParcelUtils2.readBoolean(result);
        result.recycle();
        return cond;
    }

    @Override
    public final void setIcon(final WrappedObject icon) throws RemoteException {
        final Parcel data = newRequestParcel();
        // The icon travels as a binder reference through writeStrongInterface.
        ParcelUtils2.writeStrongInterface(data, icon);
        transact(18, data);
    }

    @Override
    public final void setTag(final WrappedObject tag) throws RemoteException {
        final Parcel data = newRequestParcel();
        ParcelUtils2.writeStrongInterface(data, tag);
        // The tag is sent as a binder reference, like the icon.
        transact(29, data);
    }

    @Override
    public final void remove() throws RemoteException {
        // Asks the remote side to remove the marker; this proxy keeps its binder afterwards.
        transact(11, newRequestParcel());
    }

    @Override
    public final void setFlat(final boolean flat) throws RemoteException {
        final Parcel data = newRequestParcel();
        final ClassLoader classLoader = ParcelUtils2.CLASS_LOADER;
        // Booleans are sent as an int: 1 for true, 0 for false.
        data.writeInt(flat ? 1 : 0);
        transact(14, data);
    }

    @Override
    public final void setDraggable(final boolean draggable) throws RemoteException {
        final Parcel data = newRequestParcel();
        final ClassLoader classLoader = ParcelUtils2.CLASS_LOADER;
        // Same int encoding as setFlat.
        data.writeInt(draggable ? 1 : 0);
        transact(20, data);
    }

    @Override
    public final void setZIndex(final float _Z) throws RemoteException {
        final Parcel data = newRequestParcel();
        // The z-index is sent as is; getZIndex reads a float back.
        data.writeFloat(_Z);
        transact(25, data);
    }

    @Override
    public final void setVisible(final boolean visible) throws RemoteException {
        final Parcel data = newRequestParcel();
        final ClassLoader classLoader = ParcelUtils2.CLASS_LOADER;
        // Same 1-or-0 int encoding as the other flag setters.
        data.writeInt(visible ? 1 : 0);
        transact(9, data);
    }

    @Override
    public final void setSnippet(final String _snippet) throws RemoteException {
        final Parcel data = newRequestParcel();
        // A null snippet is written as null by Parcel.writeString.
        data.writeString(_snippet);
        transact(5, data);
    }

    @Override
    public final float getAlpha() {
        final Parcel result = transactForResult(26, newRequestParcel());
        // Read directly from the reply, so it reflects the remote marker's current value.
        final float $result = result.readFloat();
        result.recycle();
        return $result;
    }

    @Override
    public final float getZIndex() {
        final Parcel result = transactForResult(23, newRequestParcel());
        final float $result = result.readFloat();
        result.recycle();
        return $result;
    }

    @Override
    public final String getId() {
        final Parcel result = transactForResult(2, newRequestParcel());
        // The id is a string read from the reply; Parcel.readString returns null if the remote
        // side wrote null.
        final String $result = result.readString();
        result.recycle();
        return $result;
    }

}
