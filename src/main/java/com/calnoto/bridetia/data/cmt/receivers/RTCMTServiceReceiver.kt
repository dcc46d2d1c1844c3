/*
 * Receives the telematics SDK's service notifications and turns them into notification
 * descriptions for the app, but only while the user state is AUTHORIZED. Broadcasts for other
 * users are dropped in onReceive before the superclass sees them. getDescription maps each
 * ServiceNotificationType to title and body strings, a notification id and a channel through
 * buildNotificationDesc. It returns null for types it does not list, and for location and power
 * types while CmtService is already running. Each description that is built also sends an
 * AppsFlyer event and records a PushNotification in the analytics repository. Dependencies come
 * from Koin via lazy inject().
 */
package com.calnoto.bridetia.data.cmt.receivers

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent

import analytics.AnalyticsRepository

import app.analytics.appsflyer.AnalyticsEvent
import app.analytics.appsflyer.AnalyticsTracker
import app.analytics.appsflyer.EventParameter
import app.auth.state.RtUserState
import app.auth.state.RtUserStateStore

import com.talvario.sdk.CmtService
import com.talvario.sdk.ServiceNotificationReceiver
import com.talvario.sdk.types.ServiceNotificationType
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import com.calnoto.consumer.data.logging.LOG
import com.calnoto.bridetia.data.cmt.notifications.RTNotificationChannels

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import pushnotifications.PushNotification

class RTCMTServiceReceiver() : ServiceNotificationReceiver(), KoinComponent {

    private val appsFlyerClient: AnalyticsTracker by inject()
    private val rtUserStateRepo: RtUserStateStore by inject()
    private val analyticsRepo: AnalyticsRepository by inject()

    /**
     * Only an authorized user gets super.onReceive, so every notification for any other state is
     * dropped here.
     */
    override fun onReceive(context: Context, intent: Intent) {
        if (rtUserStateRepo.getState() == RtUserState.AUTHORIZED) {
            super.onReceive(context, intent)
        }
    }

    @SuppressLint("LongLogTag")
    override fun display(type: ServiceNotificationType, code: Int) {
        LOG.telematics.i("CMT display type=$type, code=$code")
        super.display(type, code)
    }

    override fun getStartMainActivityIntent(): Intent {
        // The action name is built from the runtime package name. FLAG_ACTIVITY_SINGLE_TOP lets an
        // activity already on top of the task receive the intent instead of a new instance being
        // created.
        return Intent("${getContext().packageName}.action.START_MAIN_ACTIVITY").apply {
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
    }

    /**
     * Returns true only when CmtService.isRunning() is true and the type is one of the seven
     * listed below. For example, GPS_FAILURE is never skipped, while GPS is skipped only when the
     * service is running.
     */
    private fun notificationHandledByService(type: ServiceNotificationType): Boolean {
        if (CmtService.isRunning()) {
            when (type) {
                ServiceNotificationType.GPS_PERMISSION,
                ServiceNotificationType.GPS,
                ServiceNotificationType.NETLOC,
                ServiceNotificationType.SUSPENDED_POWER_SAVE,
                ServiceNotificationType.SUSPENDED_LOW_BATTERY,
                ServiceNotificationType.BTLE_DISABLED,
                ServiceNotificationType.STANDBY_MODE -> {
                    LOG.telematics.d("CMT skip notification for display type=$type")
                    return true
                }

                else -> {
                    // do nothing
                }
            }
        }
        return false
    }

    override fun getDescription(
        type: ServiceNotificationType,
        code: Int?
    ): NotificationDesc? {
        // This second authorization check also covers direct calls to getDescription. Returning
        // null here happens before any analytics tracking.
        if (rtUserStateRepo.getState() != RtUserState.AUTHORIZED) {
            return null
        }
        if (notificationHandledByService(type)) {
            return null
        }

        // Worked case: a NETLOC type with the service stopped passes both checks and gets a
        // default-channel description with GOOGLE_LOCATION_ENABLED_NOTIFICATION_ID. With the
        // service running, it returned null above.
        return when (type) {
            ServiceNotificationType.GPS_PERMISSION -> {
                buildNotificationDesc(
                    type,
                    R.string.location_access_disabled,
                    R.string.service_requires_location_permissions,
                    GPS_PERMISSION_NOTIFICATION_ID
                )
            }

            ServiceNotificationType.ACTIVITY_RECOGNITION_PERMISSION_MISSING -> {
                buildNotificationDesc(
                    type,
                    R.string.activity_permission_title,
                    R.string.service_requires_activity_recognition_permissions,
                    ACTIVITY_RECOGNITION_PERMISSION_NOTIFICATION_ID
                )
            }

            // GPS, NETLOC and GPS_PERMISSION share the same strings but use separate ids, so each
            // one can show as its own notification.
            ServiceNotificationType.GPS -> {
                buildNotificationDesc(
                    type,
                    R.string.location_access_disabled,
                    R.string.service_requires_location_permissions,
                    GPS_ENABLED_NOTIFICATION_ID
                )
            }

            ServiceNotificationType.NETLOC -> {
                buildNotificationDesc(
                    type,
                    R.string.location_access_disabled,
                    R.string.service_requires_location_permissions,
                    GOOGLE_LOCATION_ENABLED_NOTIFICATION_ID
                )
            }

            ServiceNotificationType.GPS_FAILURE -> {
                buildNotificationDesc(
                    type,
                    R.string.location_service_error_title,
                    R.string.location_service_error_content,
                    GPS_ERROR_NOTIFICATION_ID
                )
            }

            // The two suspension cases use the LOW_PRIORITY channel. Every other type falls back
            // to the DEFAULT channel.
            ServiceNotificationType.SUSPENDED_POWER_SAVE -> {
                buildNotificationDesc(
                    type,
                    R.string.trip_recording_paused,
                    R.string.trip_recording_paused_power_save,
                    POWER_SAVE_MODE_ID,
                    channel = RTNotificationChannels.LOW_PRIORITY
                )
            }

            ServiceNotificationType.SUSPENDED_LOW_BATTERY -> {
                buildNotificationDesc(
                    type,
                    R.string.trip_recording_paused,
                    R.string.trip_recording_paused_low_battery,
                    LOW_BATTERY_MODE_ID,
                    RTNotificationChannels.LOW_PRIORITY
                )
            }

            ServiceNotificationType.BACKGROUND_RESTRICTED -> {
                buildNotificationDesc(
                    type,
                    R.string.trip_recording_paused,
                    R.string.trip_recording_paused_background_restricted,
                    BACKGROUND_RESTRICTED_ID
                )
            }

            else -> {
                // Unlisted types produce no description and trigger no analytics.
                null
            }
        }
    }

    private fun getString(id: Int): String {
        val context = getContext()
        return context.getString(id)
    }

    /**
     * Has side effects. Every call sends one AppsFlyer event and one push-notification record
     * before it returns, so analytics fire once per description built.
     */
    private fun buildNotificationDesc(
        type: ServiceNotificationType,
        title: Int,
        text: Int,
        id: Int,
        channel: RTNotificationChannels = RTNotificationChannels.DEFAULT
    ): NotificationDesc {
        val titleStr = getString(title)
        val contentText = getString(text)
        // This shadows the parameter with its string form. That string is used both as the
        // "cmt-anomaly-push" value and as the event parameter.
        val type = type.toString()
        val notification = PushNotification(
            mapOf(
                "title" to titleStr,
                "body" to contentText,
                "cmt-anomaly-push" to type
            )
        )

        appsFlyerClient.trackEvent(
            AnalyticsEvent.CMT_ANOMALY_NOTIFICATION,
            mapOf(EventParameter.NOTIFICATION to type)
        )
        analyticsRepo.trackPushNotification(notification)

        // The arguments are positional: title, body, channel id, error icon, a fixed true flag,
        // and the notification id chosen by the caller.
        return NotificationDesc(
            titleStr,
            contentText,
            channel.id,
            R.drawable.ic_error_alert,
            true,
            id
        )
    }

}
