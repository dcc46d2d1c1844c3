/*
 * Handles the broadcast for a dismissed push notification. It always logs the event, then reports
 * it through the Koin-injected AnalyticsRepository, but only when the intent carries a
 * PushNotification under "notification-object".
 */
package com.calnoto.consumer.data.pushnotifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import analytics.AnalyticsRepository
import com.calnoto.consumer.data.logging.LOG
import pushnotifications.PushNotification
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PushNotificationDismissedListener : BroadcastReceiver(), KoinComponent {
    /**
     * Koin resolves this lazily on first access, which happens inside onReceive.
     */
    private val tracker: AnalyticsRepository by inject()
    override fun onReceive(context: Context?, intent: Intent?) {
        LOG.app.i("Push Notification Dismissed")

        intent?.getParcelableExtra<PushNotification>("notification-object")?.let {
            tracker.trackPushNotificationDismissed(it)
        }
    }
}
