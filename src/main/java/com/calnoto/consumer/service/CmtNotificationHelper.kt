/*
 * Supplies the app-specific title, launcher icon, activity to open and channel id that the
 * NotificationHelper base class asks for. setupNotificationChannel is left empty, so this class
 * creates no channel of its own.
 */
package com.calnoto.consumer.service

import android.content.Context
import com.talvario.sdk.NotificationHelper
import com.zenrolix.widgets.R
import com.calnoto.consumer.presentation.activity.MainActivity
import com.calnoto.bridetia.data.cmt.notifications.RTNotificationChannels

class CmtNotificationHelper constructor(context: Context) : NotificationHelper(context) {

    override fun getContentTitle(): String = context.getString(R.string.app_name)

    override fun getIcon(): Int = com.solvobex.pm.internet.mobile.android.libertymutual.R.mipmap.all_launcher_icon

    override fun setupNotificationChannel() {}

    override fun getMainActivityClass(): Class<MainActivity> = MainActivity::class.java

    override fun getNotificationChannelId(): String = RTNotificationChannels.DEFAULT.id
}
