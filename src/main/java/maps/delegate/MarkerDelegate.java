/*
 * Declares the marker operations of a Binder interface: getters for position, rotation, alpha,
 * z-index, title, snippet, tag and flags, and setters for the same state plus icon, info-window
 * display and removal. Each setter declares RemoteException, while the getters declare none.
 */
package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import javax.annotation.Nullable;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface MarkerDelegate extends IInterface {

    void setInfoWindowAnchor(float _anchorU, float _anchorV) throws RemoteException;

    boolean isVisible();

    void setRotation(float degrees) throws RemoteException;

    float getZIndex();

    void setFlat(boolean flat) throws RemoteException;

    int getHashCode();

    String getId();

    void setZIndex(float _Z) throws RemoteException;

    float getRotation();

    LatLng getPosition();

    float getAlpha();

    /**
     * The snippet may be null.
     */
    void setSnippet(@Nullable String _snippet) throws RemoteException;

    void setTag(IObjectWrapper tag) throws RemoteException;

    void setVisible(boolean visible) throws RemoteException;

    void hideInfoWindow() throws RemoteException;

    String getTitle();

    boolean isInfoWindowShown();

    /**
     * The title may be null.
     */
    void setTitle(@Nullable String _title) throws RemoteException;

    void setAlpha(float alpha) throws RemoteException;

    void setDraggable(boolean draggable) throws RemoteException;

    void setAnchor(float _anchorU, float _anchorV) throws RemoteException;

    void setPosition(LatLng position) throws RemoteException;

    void showInfoWindow() throws RemoteException;

    /**
     * Compares with another delegate; MarkerDelegateProxy sends that delegate's binder so the
     * remote side makes the comparison.
     */
    boolean isSameMarker(MarkerDelegate _creator);

    IObjectWrapper getTag();

    boolean isDraggable();

    boolean isFlat();

    void remove() throws RemoteException;

    String getSnippet();

    /**
     * The icon may be null.
     */
    void setIcon(@Nullable IObjectWrapper icon) throws RemoteException;
}
