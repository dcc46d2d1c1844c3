/*
 * Push-notification event descriptor that pairs the constant name "push-notification-fcm-message"
 * with the GliaPushMessage payload class returned by getType.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.fcm.GliaPushMessage;
import com.zenrolix.androidsdk.fcm.PushNotifications;

public class PushNotificationFcmMessageEvent implements PushNotifications.PushNotificationsEvent<GliaPushMessage> {

    @Override
    public Class<GliaPushMessage> getType()
    {
        return GliaPushMessage.class;
    }

    @Override
    public String getName()
    {
        return "push-notification-fcm-message";
    }

}
