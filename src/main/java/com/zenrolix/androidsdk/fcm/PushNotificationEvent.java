/*
 * Pairs a push notification type with an optional message.
 */
package com.zenrolix.androidsdk.fcm;

import androidx.annotation.Nullable;

import java.util.Objects;

public class PushNotificationEvent {
    private final PushNotificationType type;
    private final String message;

    public PushNotificationEvent(PushNotificationType type, @Nullable String message) {
        this.type = type;
        this.message = message;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    public PushNotificationType getType() {
        return type;
    }

    /**
     * Equality and the hash use only the type, so two events of the same type with different
     * messages are equal, and a Set keeps just one of them.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PushNotificationEvent that = (PushNotificationEvent) o;
        return type == that.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type);
    }
}
