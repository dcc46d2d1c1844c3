/*
 * Lists the app's notification channels, each with an id, a name string resource, an importance
 * level and an optional description resource. asChannel resolves those resources through a Context
 * and returns a NotificationChannel.
 */
package com.calnoto.bridetia.data.cmt.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

import com.solvobex.pm.internet.mobile.android.libertymutual.R

enum class RTNotificationChannels(
    val id: String,
    val channelName: Int,
    private val importance: Int,
    val description: Int? = null
) {

    @Suppress("MagicNumber")
    LOW_PRIORITY(
        "rt_low_priority",
        R.string.rt_notification_channel_name_low,
        NotificationManager.IMPORTANCE_LOW
    ),

    @Suppress("MagicNumber")
    DEFAULT(
        "rt_default_priority",
        R.string.rt_notification_channel_name_default,
        NotificationManager.IMPORTANCE_DEFAULT
    );

    fun asChannel(context: Context): NotificationChannel {
        val name = context.getString(channelName)
        // With no description resource set, as for both entries here, the channel's name resource
        // is reused as its description text.
        val description = context.getString(description ?: channelName)

        return NotificationChannel(id, name, importance)
            .apply {
                this.description = description
            }
    }
}
