package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;

import java.util.List;

import javax.annotation.Nullable;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Declares the operations of a Binder interface for a map shape with points, holes, fill and
 * stroke settings, a data object, visibility, clickability and z-index. Each setter declares
 * RemoteException and the getters declare none.
 */
public interface ShapeDelegate extends IInterface {

    boolean isVisible();

    /**
     * The pattern list may be null.
     */
    void setStrokePattern(@Nullable List<PatternItem> _patterns) throws RemoteException;

    /**
     * A raw List; its element type is not fixed here.
     */
    void setHoles(List _holes) throws RemoteException;

    void setVisible(boolean visible) throws RemoteException;

    float getZIndex();

    int getStrokeColor();

    /**
     * The data object travels as an IObjectWrapper, which getData returns.
     */
    void setData(IObjectWrapper _data) throws RemoteException;

    boolean isGeodesic();

    void setPoints(List<LatLng> _rangePoints) throws RemoteException;

    List<LatLng> getPoints();

    int getFillColor();

    void remove() throws RemoteException;

    /**
     * The other delegate may be null.
     */
    boolean isSameShape(@Nullable ShapeDelegate delegate);

    void setZIndex(float _Z) throws RemoteException;

    void setGeodesic(boolean _filled) throws RemoteException;

    void setFillColor(int color) throws RemoteException;

    float getStrokeWidth();

    IObjectWrapper getData();

    List<PatternItem> getStrokePattern();

    void setStrokeColor(int color) throws RemoteException;

    /**
     * A raw List, the counterpart of setHoles.
     */
    List getHoles();

    void setClickable(boolean _clickable) throws RemoteException;

    void setStrokeJointType(int _type) throws RemoteException;

    String getId();

    boolean isClickable();

    void setStrokeWidth(float _width) throws RemoteException;

    int getStrokeJointType();

    /**
     * A read-only value with no matching setter in this interface.
     */
    int getStrokeStyle();
}
