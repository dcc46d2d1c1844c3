/*
 * Lazily created singleton that builds settings intents for this app. One intent opens the app
 * details screen. The other opens a battery screen, preferring a vendor activity when the device
 * can resolve it and otherwise falling back to the platform battery saver settings.
 * displayBatterySettings launches the battery screen and falls back to app details when no
 * activity handles it.
 */
package com.talvario.sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;

import java.util.List;

public class SleepySamsungHelper {
    private final Context context;
    private static SleepySamsungHelper instance;

    private SleepySamsungHelper(Context context) {
        // Holds the application context so the singleton does not keep the first caller's activity
        // alive.
        this.context = context.getApplicationContext();
    }

    public synchronized static SleepySamsungHelper get(Context context) {
        if (instance == null) {
            instance = new SleepySamsungHelper(context);
        }
        return instance;
    }

    /**
     * True when at least one activity that handles CATEGORY_DEFAULT matches the intent. An empty
     * list means the explicit component is absent on this device.
     */
    private boolean canResolveIntent(Intent intent) {
        List<ResolveInfo> resolveInfo =
                context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo.size() > 0) {
            return true;
        }
        return false;
    }

    public Intent getAppSettingsIntent() {
        Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        settingsIntent.addCategory(Intent.CATEGORY_DEFAULT);
        settingsIntent.setData(Uri.parse("package:" + context.getPackageName()));
        return settingsIntent;
    }

    public Intent getBatterySettingsIntent() {
        final Intent mainIntent = new Intent();
        // An explicit component pins the vendor activity, and canResolveIntent decides whether it
        // exists before it is returned.
        mainIntent.setComponent(new ComponentName("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity"));
        mainIntent.setAction("com.samsung.android.sm.ACTION_BATTERY");
        if (canResolveIntent(mainIntent)) {
            return mainIntent;
        }

        return new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS);
    }

    public void displayBatterySettings(Activity activity) {
        try {
            activity.startActivity(getBatterySettingsIntent());
        } catch (ActivityNotFoundException e) {
            activity.startActivity(getAppSettingsIntent());
        }
    }
}
