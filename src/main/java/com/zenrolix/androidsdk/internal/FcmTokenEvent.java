package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.fcm.PushNotifications;

/**
 * Event fired with the new FCM token string whenever Firebase hands out a token.
 */
public class FcmTokenEvent implements PushNotifications.PushNotificationsEvent<String> {

    @Override
    public Class<String> getType()
    {
        return String.class;
    }

    @Override
    public String getName()
    {
        return "push-notification-fcm-token";
    }

}
