/*
 * Implements PolylineDelegate by turning each call into one synchronous Binder transaction on the
 * polyline binder. Every method writes its arguments after the interface token and sends them with
 * a transaction code. Setters use transact; getters use transactForResult, read a value and
 * recycle the reply, so nothing is cached locally. Lists use Parcel's typed-list form and caps use
 * ParcelUtils2's typed-object form. The codes and the order of writes must match the remote side.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Cap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;

import java.util.List;

import wrapper.WrappedObject;
import wrapping.ObjectWrapperFactory;

public final class PolylineDelegateProxy extends BinderProxy implements PolylineDelegate {
    public PolylineDelegateProxy(final IBinder binder) {
        // The descriptor becomes the interface token that newRequestParcel writes first in every
        // request.
        super(binder, "com.google.android.gms.maps.model.internal.IPolylineDelegate");
    }

    @Override
    public final void setStartCap(final Cap _startCap) throws RemoteException {
        final Parcel data = newRequestParcel();
        // The cap is written with ParcelUtils2.writeTypedObject; getStartCap and getEndCap read it
        // back with Cap.CREATOR.
        ParcelUtils2.writeTypedObject(data, _startCap);
        transact(19, data);
    }

    @Override
    public final void setPoints(final List<LatLng> rangePoints) throws RemoteException {
        final Parcel data = newRequestParcel();
        // Parcel.writeTypedList writes the count and then each LatLng; a null list is written as
        // count -1.
        data.writeTypedList(rangePoints);
        transact(3, data);
    }

    @Override
    public final int getColor() {
        final Parcel result = transactForResult(8, newRequestParcel());
        // The color is the raw int the remote side wrote, returned with no conversion.
        final int color = result.readInt();
        result.recycle();
        return color;
    }

    @Override
    public final int getJointType() {
        final Parcel result = transactForResult(24, newRequestParcel());
        // The joint type is a plain int, passed through in the same form that setJointType sends.
        final int type = result.readInt();
        result.recycle();
        return type;
    }

    @Override
    public final WrappedObject getTag() {
        final Parcel result = transactForResult(28, newRequestParcel());
        // The reply is passed to ObjectWrapperFactory.fromParcel instead of being read and
        // recycled here.
        return ObjectWrapperFactory.fromParcel(result);
    }

    @Override
    public final void setPattern(final List<PatternItem> _patterns) throws RemoteException {
        final Parcel data = newRequestParcel();
        // Patterns use the same typed-list form as points, so a null list can be sent too.
        data.writeTypedList(_patterns);
        transact(25, data);
    }

    @Override
    public final int getHashCode() {
        final Parcel result = transactForResult(16, newRequestParcel());
        // The hash code comes from the remote polyline, not from this proxy.
        final int _r = result.readInt();
        result.recycle();
        return _r;
    }

    @Override
    public final List<PatternItem> getPattern() {
        final Parcel result = transactForResult(26, newRequestParcel());
        // createTypedArrayList returns null when a null list was written, and a new ArrayList
        // otherwise.
        final List<PatternItem> patterns = result.createTypedArrayList(PatternItem.CREATOR);
        result.recycle();
        return patterns;
    }

    @Override
    public final void setGeodesic(final boolean geodesic) throws RemoteException {
        final Parcel data = newRequestParcel();
        final ClassLoader classLoader = ParcelUtils2.CLASS_LOADER;
        // Booleans go over as an int: 1 for true, 0 for false.
        data.writeInt(geodesic ? 1 : 0);
        transact(13, data);
    }

    @Override
    public final List<LatLng> getPoints() {
        final Parcel result = transactForResult(4, newRequestParcel());
        // An empty list comes back as an empty ArrayList; a list written as null comes back as
        // null.
        final List<LatLng> range = result.createTypedArrayList(LatLng.CREATOR);
        result.recycle();
        return range;
    }

    @Override
    public final boolean equalsPolyline(final PolylineDelegate _delegate) {
        final Parcel data = newRequestParcel();
        // The other delegate is sent as a binder reference, not a copy of its fields.
        ParcelUtils2.writeStrongInterface(data, _delegate);
        final Parcel result = transactForResult(15, data);
        final boolean cond = ParcelUtils2.readBoolean(result);
        result.recycle();
        return cond;
    }

    @Override
    public final String getId() {
        final Parcel result = transactForResult(2, newRequestParcel());
        final String $result = result.readString();
        result.recycle();
        return $result;
    }

    @Override
    public final Cap getStartCap() {
        final Parcel result = transactForResult(20, newRequestParcel());
        // Start and end caps use separate codes but are decoded the same way, with Cap.CREATOR.
        final Cap $result = ParcelUtils2.readTypedObject(result, Cap.CREATOR);
        result.recycle();
        return $result;
    }

    @Override
    public final void setVisible(final boolean visible) throws RemoteException {
        final Parcel data = newRequestParcel();
        final ClassLoader classLoader = ParcelUtils2.CLASS_LOADER;
        // Same 1-or-0 int encoding as setGeodesic.
        data.writeInt(visible ? 1 : 0);
        transact(11, data);
    }

    @Override
    public final boolean isVisible() {
        final Parcel result = transactForResult(12, newRequestParcel());
        final boolean cond = ParcelUtils2.readBoolean(result);
        result.recycle();
        return cond;
    }

    @Override
    public final void remove() throws RemoteException {
        // Only the token is sent; the proxy still holds its binder afterwards.
        transact(1, newRequestParcel());
    }

    @Override
    public final void setWidth(final float _width) throws RemoteException {
        final Parcel data = newRequestParcel();
        // The width is sent unchanged, with no range check here.
        data.writeFloat(_width);
        transact(5, data);
    }

    @Override
    public final boolean isGeodesic() {
        final Parcel result = transactForResult(14, newRequestParcel());
        final boolean cond = ParcelUtils2.readBoolean(result);
        result.recycle();
        return cond;
    }

    @Override
    public final void setEndCap(final Cap _endCap) throws RemoteException {
        final Parcel data = newRequestParcel();
        ParcelUtils2.writeTypedObject(data, _endCap);
        // Uses the same typed-object form as setStartCap, under its own code.
        transact(21, data);
    }

    @Override
    public final void setColor(final int color) throws RemoteException {
        final Parcel data = newRequestParcel();
        data.writeInt(color);
        // The color int is sent as is, with no packing or checks.
        transact(7, data);
    }

    @Override
    public final void setJointType(final int _type) throws RemoteException {
        final Parcel data = newRequestParcel();
        data.writeInt(_type);
        transact(23, data);
    }

    @Override
    public final void setTag(final WrappedObject tag) throws RemoteException {
        final Parcel data = newRequestParcel();
        ParcelUtils2.writeStrongInterface(data, tag);
        // The tag is sent as a binder reference through writeStrongInterface.
        transact(27, data);
    }

    @Override
    public final void setClickable(final boolean _clickable) throws RemoteException {
        final Parcel data = newRequestParcel();
        final ClassLoader classLoader = ParcelUtils2.CLASS_LOADER;
        // Same int encoding as the other flag setters.
        data.writeInt(_clickable ? 1 : 0);
        transact(17, data);
    }

    @Override
    public final boolean isClickable() {
        final Parcel result = transactForResult(18, newRequestParcel());
        final boolean cond = ParcelUtils2.readBoolean(result);
        result.recycle();
        return cond;
    }

    @Override
    public final void setZIndex(final float z) throws RemoteException {
        final Parcel data = newRequestParcel();
        data.writeFloat(z);
        // The z-index is sent as a float; getZIndex reads a float back.
        transact(9, data);
    }

    @Override
    public final float getWidth() {
        final Parcel result = transactForResult(6, newRequestParcel());
        // Read fresh on each call; no width is kept in this proxy.
        final float _width = result.readFloat();
        result.recycle();
        return _width;
    }

    @Override
    public final float getZIndex() {
        final Parcel result = transactForResult(10, newRequestParcel());
        final float _z = result.readFloat();
        result.recycle();
        return _z;
    }

    @Override
    public final Cap getEndCap() {
        final Parcel result = transactForResult(22, newRequestParcel());
        // Decoded the same way as getStartCap.
        final Cap cap = ParcelUtils2.readTypedObject(result, Cap.CREATOR);
        result.recycle();
        return cap;
    }
}
