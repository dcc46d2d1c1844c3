/*
 * Lists each permission detail screen the app can show, and for each one gives four string
 * resources, the system settings action to launch and whether the permission is already in place.
 * There are twelve entries in six pairs: a request entry and its granted, activated or disabled
 * twin. Both entries of a pair share the header, alert text and action, and differ only in title,
 * description and isGranted. The action defaults to the app's own details page in system settings.
 * Only the location-use and battery pairs name a dedicated system screen instead.
 */
package com.calnoto.bridetia.presentation.permissiondetails

import android.provider.Settings
import androidx.annotation.StringRes
import com.solvobex.pm.internet.mobile.android.libertymutual.R

/**
 * Arguments are positional up to action, so each entry's order must match this list; isGranted is
 * false unless an entry sets it.
 */
enum class PermissionDetail(
    @StringRes val headerTitleId: Int,
    @StringRes val alertTextId: Int,
    @StringRes val permissionTitleId: Int,
    @StringRes val descriptionTextId: Int,
    val action : String = Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
    val isGranted: Boolean = false
) {
    /**
     * Uses the default action, so it opens this app's details page, where the location permission
     * itself is changed.
     */
    LOCATION_ACCESS(
        R.string.rt_location_access_title,
        R.string.rt_location_access_permission_detail_alert_text,
        R.string.rt_location_access_permission_detail_title,
        R.string.rt_location_access_permission_detail_description
    ),
    /**
     * Opens the device-wide location settings, not the app page, because location use is a system
     * switch and not a per-app grant.
     */
    LOCATION_USE(
        R.string.rt_location_use_title,
        R.string.rt_location_use_permission_detail_alert_text,
        R.string.rt_location_use_permission_detail_title,
        R.string.rt_location_use_permission_detail_description,
        Settings.ACTION_LOCATION_SOURCE_SETTINGS
    ),
    /**
     * Keeps the request entry's header and alert text and swaps only the title and description for
     * the granted wording.
     */
    LOCATION_ACCESS_GRANTED(
        R.string.rt_location_access_title,
        R.string.rt_location_access_permission_detail_alert_text,
        R.string.rt_location_access_permission_granted_detail_title,
        R.string.rt_location_access_permission_granted_detail_description,
        isGranted = true
    ),
    LOCATION_USE_GRANTED(
        R.string.rt_location_use_title,
        R.string.rt_location_use_permission_detail_alert_text,
        R.string.rt_location_use_permission_granted_detail_title,
        R.string.rt_location_use_permission_granted_detail_description,
        Settings.ACTION_LOCATION_SOURCE_SETTINGS,
        isGranted = true
    ),
    PHYSICAL_ACTIVITY(
        R.string.rt_physical_activity_title,
        R.string.rt_physical_activity_permission_detail_alert_text,
        R.string.rt_physical_activity_permission_detail_title,
        R.string.rt_physical_activity_permission_detail_description
    ),
    PHYSICAL_ACTIVITY_GRANTED(
        R.string.rt_physical_activity_title,
        R.string.rt_physical_activity_permission_detail_alert_text,
        R.string.rt_physical_activity_permission_granted_detail_title,
        R.string.rt_physical_activity_permission_granted_detail_description,
        isGranted = true
    ),
    NOTIFICATION(
        R.string.rt_notifications_title,
        R.string.rt_notifications_permission_detail_alert_text,
        R.string.rt_notifications_permission_detail_title,
        R.string.rt_notifications_permission_detail_description
    ),
    NOTIFICATIONS_ACTIVATED_(
        R.string.rt_notifications_title,
        R.string.rt_notifications_permission_detail_alert_text,
        R.string.rt_notifications_permission_granted_detail_title,
        R.string.rt_notifications_permission_granted_detail_description,
        isGranted = true
    ),
    /**
     * ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS opens the system list of battery optimization
     * exemptions.
     */
    BATTERY_OPTIMIZATION(
        R.string.rt_battery_title,
        R.string.rt_battery_permission_detail_alert_text,
        R.string.rt_battery_permission_detail_title,
        R.string.rt_battery_permission_detail_description,
        Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
    ),
    /**
     * Here true is given by position as isGranted, so optimization being disabled for the app
     * counts as the granted state.
     */
    BATTERY_OPTIMIZATION_DISABLED(
        R.string.rt_battery_title,
        R.string.rt_battery_permission_detail_alert_text,
        R.string.rt_battery_permission_granted_detail_title,
        R.string.rt_battery_permission_granted_detail_description,
        Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS,
        true
    ),
    /**
     * Like the other request entries, uses the default app-details action.
     */
    NEARBY_DEVICE(
        R.string.rt_nearby_devices_title,
        R.string.rt_nearby_devices_permission_detail_alert_text,
        R.string.rt_nearby_devices_permission_detail_title,
        R.string.rt_nearby_devices_permission_detail_description
    ),
    NEARBY_DEVICES_ACTIVATED(
        R.string.rt_nearby_devices_title,
        R.string.rt_nearby_devices_permission_detail_alert_text,
        R.string.rt_nearby_devices_permission_granted_detail_title,
        R.string.rt_nearby_devices_permission_granted_detail_description,
        isGranted = true
    )
}
