/*
 * Summarises notification permission as an ON or OFF string. When permission is granted it also
 * holds a state for each supplied NotificationChannel, and in every case it keeps the service
 * listener channel name.
 */
package com.talvario.sdk.internal.types;

import android.app.NotificationChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * Notifications permission state
 */
public class NotificationPermissionState {
    public static final String PERMISSION_TRUE = "ON";
    public static final String PERMISSION_FALSE = "OFF";

    /**
     * The permission
     */
    public final String permission;

    /**
     * The permission state of the channels
     */
    public final List<NotificationChannelPermissionState> channels;

    /**
     * The service listener channel
     */
    public final String serviceListenerChannel;

    /**
     * Used when no channel list is available; channels and serviceListenerChannel are both null.
     */
    public NotificationPermissionState(boolean perm) {
        permission = perm ? PERMISSION_TRUE : PERMISSION_FALSE;
        channels = null;
        serviceListenerChannel = null;
    }

    public NotificationPermissionState(boolean perm, List<NotificationChannel> channels, String serviceChannel) {
        permission = perm ? PERMISSION_TRUE : PERMISSION_FALSE;
        // Channel states are built only when perm is true, and in that case channels must be
        // non-null. perm is also passed down as the value a channel falls back on when its
        // importance is IMPORTANCE_UNSPECIFIED.
        if (perm) {
            this.channels = new ArrayList<>(channels.size());
            for (NotificationChannel channel : channels) {
                this.channels.add(new NotificationChannelPermissionState(perm, channel));
            }
        } else {
            this.channels = null;
        }
        // Kept even when permission is OFF and channels is null.
        this.serviceListenerChannel = serviceChannel;
    }

    @Override
    public String toString() {
        return "NotificationPermissionState [permission=" + permission + ", channels=" + channels + ", serviceListenerChannel=" + serviceListenerChannel + "]";
    }
}
