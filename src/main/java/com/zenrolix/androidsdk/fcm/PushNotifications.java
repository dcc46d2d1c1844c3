package com.zenrolix.androidsdk.fcm;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrolix.androidsdk.internal.FcmTokenEvent;
import com.zenrolix.androidsdk.internal.PushNotificationFcmMessageEvent;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Collection;
import java.util.Set;
import java.util.function.Consumer;

public interface PushNotifications {

    final class Events {
        public static final FcmTokenEvent FCM_TOKEN = new FcmTokenEvent();
        public static final PushNotificationFcmMessageEvent FCM_MESSAGE = new PushNotificationFcmMessageEvent();
    }


    interface PushNotificationsEvent<T> {
        String getName();

        Class<T> getType();
    }


    void updateFcmToken(String token);

    void onNewMessage(@NonNull RemoteMessage remoteMessage);

    /**
     * Subscribes to push notifications events.
     *
     * @param event    the push event.
     * @param listener push notification listener.
     * @param <T>      data type of the event.
     */
    <T> void on(PushNotificationsEvent<T> event, Consumer<T> listener);

    /**
     * Unsubscribes from push notifications events.
     *
     * @param event    the push event.
     * @param listener push notification listener.
     * @param <T>      data type of the event.
     */
    <T> void off(PushNotificationsEvent<T> event, Consumer<T> listener);

    /**
     * Context may be null; events are given as types rather than as event objects.
     */
    void subscribeTo(@Nullable Context context, Collection<PushNotificationType> events);

    /**
     * Replaces subscriptions with events that can carry a message; duplicates of the same type
     * collapse.
     */
    void subscribeTo(Collection<PushNotificationEvent> allowedEvents);

    Set<PushNotificationEvent> getPushEvents();

    String getToken();

    /**
     * Handles the push intent extras inside the main activity's onCreate method.
     *
     * @param extras the extras of the main activity's intent.
     */
    @Nullable
    GliaPushMessage handleOnMainActivityCreate(@Nullable Bundle extras);
}
