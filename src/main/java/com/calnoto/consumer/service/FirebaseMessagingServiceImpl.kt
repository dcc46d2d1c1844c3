package com.calnoto.consumer.service

import android.content.Context
import app.auth.state.RtUserState
import app.auth.state.RtUserStateStore
import com.talvario.sdk.NotificationHelper
import com.talvario.sdk.PushMessageIntentService
import com.google.firebase.messaging.RemoteMessage
import com.zenrolix.androidsdk.Glia
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pushnotifications.FcmListener
import pushnotifications.PushNotification

/**
 * Receives push messages and token updates and forwards them to the [FcmListener].
 */
class FirebaseMessagingServiceImpl : com.talvario.sdk.PushMessageIntentService(), KoinComponent {

    private val messageDispatcher: Lazy<FcmListener> = inject()
    private val authState: Lazy<RtUserStateStore> = inject()

    override fun getNotificationHelper(context: Context): NotificationHelper =
        CmtNotificationHelper(context)

    /**
     * Returning null supplies no target view name for any message.
     */
    override fun getTargetView(target: String?): String? = null

    override fun onDeletedMessages() {
        super.onDeletedMessages()
        // Lets the listener react when the server dropped pending messages for this device.
        messageDispatcher.value.onMessageNotDelivered()
    }

    /**
     * Forwards the message data to the dispatcher, flagged with "cmt-push" when it is a CMT message.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The base class gets the message first, before the dispatcher is notified.
        super.onMessageReceived(remoteMessage)

        // The CMT check runs only for an authorized user; otherwise a message counts as CMT when
        // it carries "cmt_command" or any notification payload.
        val cmtAction = if (authState.value.state == RtUserState.AUTHORIZED) {
            this.processCmtActionFromMessage(remoteMessage)
        } else {
            remoteMessage.data.containsKey("cmt_command") || remoteMessage.notification != null
        }
        // Copied so the "cmt-push" flag can be added without touching the original message data.
        val newData = remoteMessage.data.toMutableMap()
        if (cmtAction) {
            newData["cmt-push"] = "true"
        }
        messageDispatcher.value.onMessageReceived(PushNotification(newData))
        // The chat SDK's pushes (engagement start, chat message, transfer) reach it through this
        // service, as its own GliaFcmService would pass them.
        Glia.getPushNotifications().onNewMessage(remoteMessage)
    }

    /**
     * Send the token update to the implemented message dispatcher.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Forwarded after the base class has handled the new token.
        messageDispatcher.value.onTokenRefreshed(token)
        Glia.getPushNotifications().updateFcmToken(token)
    }

}
