package com.talvario.sdk.internal.types;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

/**
 * Notifications permission state
 */
public class NotificationChannelPermissionState {
    /**
     * The unique ID.
     */
    public final String id;

    /**
     * The user-visible name of this notification channel, as it will be shown to the user.
     */
    public final String name;

    /**
     * The importance level of this notification channel.
     */
    public final int importance;

    /**
     * The permission value.
     */
    public final boolean permission;
    /**
     * Whether the user has manually set the importance of this notification channel
     * Available on Android >= Q
     * null on Android < Q
     */
    public final Boolean hasUserSetPermission;

    /**
     * Derives the channel's state; channel must be non-null.
     */
    public NotificationChannelPermissionState(boolean permSet, NotificationChannel channel) {
        id = channel.getId();
        name = channel.getName() == null ? null : channel.getName().toString();
        importance = channel.getImportance();
        // When the channel's importance is UNSPECIFIED it gives no answer, so the permSet value
        // passed in is used; otherwise only IMPORTANCE_NONE counts as off.
        if (importance == NotificationManager.IMPORTANCE_UNSPECIFIED) {
            permission = permSet;
        } else {
            permission = importance != NotificationManager.IMPORTANCE_NONE;
        }
        // hasUserSetImportance exists only from API 29, hence null below it.
        hasUserSetPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? channel.hasUserSetImportance() : null;
    }

    @Override
    public String toString() {
        return "NotificationChannelPermissionState [id=" + id + ", name=" + name + ", importance=" + importance + ", permission=" + permission + ", hasUserSetPermission=" + hasUserSetPermission + "]";
    }
}
