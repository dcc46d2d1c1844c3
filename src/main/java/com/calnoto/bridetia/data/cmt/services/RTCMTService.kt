package com.calnoto.bridetia.data.cmt.services

import android.app.Notification
import android.content.Context
import com.calnoto.bridetia.data.cmt.notifications.RTNotificationChannels
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import com.talvario.sdk.CmtService
import com.talvario.sdk.CmtServiceListener
import com.talvario.sdk.types.ServiceState

/**
 * The telematics SDK's foreground service for this app: CMTRepositoryImpl gives its class to the
 * SDK (ModelConfiguration.setServiceClass) and enables it once the permissions are granted. While
 * it runs, its notification sits in the app's low-priority RT channel; the SDK's own service
 * channel [NOTIFICATION_CHANNEL_SERVICE] is deleted at setup.
 */
class RTCMTService : CmtService() {

    override fun createListener(context: CmtService): CmtServiceListener =
        object : CmtServiceListener(context) {
            // a getter: CmtServiceListener's constructor asks for the channel before this object's fields are set
            private val channel get() = RTNotificationChannels.LOW_PRIORITY

            override fun getNotificationChannelId(context: Context): String = channel.id

            override fun getNotificationChannelName(context: Context): CharSequence =
                context.getString(channel.channelName)

            override fun getNotificationChannelDescription(context: Context): String =
                context.getString(channel.description ?: channel.channelName)

            override fun getNotification(state: ServiceState): Notification =
                notificationBuilder
                    .setSmallIcon(R.mipmap.all_launcher_icon)
                    .setContentTitle(cmtService.getString(R.string.app_name))
                    .setContentText(
                        cmtService.getString(
                            if (state == ServiceState.ACTIVE_RECORDING) R.string.rt_service_notification_recording
                            else R.string.rt_service_notification_monitoring
                        )
                    )
                    .setOngoing(true)
                    .build()

            override fun getFleetNotification(state: ServiceState): Notification = getNotification(state)

            override fun getNotificationId(): Int = NOTIFICATION_ID
        }

    companion object {
        /** The channel id the SDK's service used before the app's RT channels; removed at setup. */
        const val NOTIFICATION_CHANNEL_SERVICE = "CMT_SERVICE_CHANNEL"

        private const val NOTIFICATION_ID = 4201
    }
}
