/*
 * Receives Firebase Cloud Messaging callbacks and forwards each incoming message and each
 * refreshed token to the SDK's push notifications component, after the base service has run its
 * own handling.
 */
package com.zenrolix.androidsdk.fcm;

import androidx.annotation.NonNull;

import com.zenrolix.androidsdk.Glia;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class GliaFcmService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        super.onMessageReceived(message);
        Glia.getPushNotifications().onNewMessage(message);
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        Glia.getPushNotifications().updateFcmToken(token);
    }
}
