package com.talvario.sdk.types;

import android.app.Service;

/**
 * How the host app sets up the SDK model: its trip-recording service class, the listener of
 * telematics events and optional features.
 */
public class ModelConfiguration {
    private Class<? extends Service> serviceClass;
    private TelematicsServiceListener listener;
    private boolean addFriendsEnabled = false;

    public ModelConfiguration setServiceClass(Class<? extends Service> serviceClass) {
        this.serviceClass = serviceClass;
        return this;
    }

    public Class<? extends Service> getServiceClass() {
        return serviceClass;
    }

    public ModelConfiguration setListener(TelematicsServiceListener listener) {
        this.listener = listener;
        return this;
    }

    public TelematicsServiceListener getListener() {
        return listener;
    }

    public ModelConfiguration setAddFriendsEnabled(boolean addFriendsEnabled) {
        this.addFriendsEnabled = addFriendsEnabled;
        return this;
    }

    public boolean isAddFriendsEnabled() {
        return addFriendsEnabled;
    }
}
