package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.talvario.sdk.types.AuthStateChange;
import com.talvario.sdk.util.Sp;
import com.talvario.sdk.util.StringUtils;

import com.squareup.otto.Subscribe;
import java.util.List;

/**
 * Class to deal with display information, including firebase cloud messaging states.
 */

@SuppressWarnings("unused")
public class DeviceSettingsManager extends AbstractManager {

    public DeviceSettingsManager(Model model) {
        super(model);
    }

    private void scheduleSettingsSync() {
        if (model.isAuthenticated()) {
            Syncher syncher = Syncher.get(model.getContext());
            syncher.sendDeviceSettings(new SyncCallback() {
                @Override
                public void finished(boolean needsReschedule) {
                    CLog.i("DeviceSettingsManager", "schedule: finished needsReschedule=" + needsReschedule);
                }
            });
        } else {
            CLog.i("DeviceSettingsManager", "schedule: NOAUTH");
        }
    }

    /**
     * Syncs when either stored marker is missing or the current language differs from the last
     * stored one, then records both so later calls skip until the language changes.
     */
    private void syncDisplayLocale() {

        String display_locale = StringUtils.getLanguage();
        boolean doSync;
            SharedPreferences sharedPreferences = Sp.get();
            // Both keys must exist to skip; a device that stored only one of them syncs again.
            doSync = !(sharedPreferences.contains(DeviceSettingsConstants.DISPLAY_LOCALE) && sharedPreferences.contains("update_device_settings_scheduled"));
            if (!display_locale.equals(sharedPreferences.getString(DeviceSettingsConstants.DISPLAY_LOCALE, ""))) {
                doSync = true;
                InfoLog.logInfoMessage("User changed language=", display_locale, "DeviceSettingsManager");
            }
            if (doSync) {
                scheduleSettingsSync();
                // Markers are written right after scheduling, not after the sync finishes, so a
                // failed sync is not retried here.
                SharedPreferences.Editor edit = Sp.get(model.getContext()).edit();
                edit.putString(DeviceSettingsConstants.DISPLAY_LOCALE, StringUtils.getLanguage());
                edit.putBoolean("update_device_settings_scheduled", true);
                edit.apply();
            }
    }

    @Override
    public void registerBus() {
        super.registerBus();
        if (!model.isAuthenticated()) {
            // Locale sync needs an authenticated session; an unauthenticated start skips it until
            // the next registration.
            return;  // without authentication, we can't do anything.
        }
        syncDisplayLocale();
    }

    /**
     * The sensor list is queried once and the answer cached in preferences; later calls read the
     * cached value, so hardware changes are not seen.
     */
    public boolean hasGyro() {
        SharedPreferences prefs = Sp.get();
        boolean hasGyro;
        if (prefs.contains(DeviceSettingsConstants.PREF_HAS_GYROSCOPE) == false) {
            hasGyro = false;
            List<Sensor> sensors = ((SensorManager) model.getContext().getSystemService(Context.SENSOR_SERVICE)).getSensorList(Sensor.TYPE_GYROSCOPE);
            if (sensors != null && sensors.size() > 0) {
                hasGyro = true;
            }
            CLog.v("DeviceSettingsManager", "hasGyro=" + hasGyro);
            Sp.putSharedPreference(DeviceSettingsConstants.PREF_HAS_GYROSCOPE, hasGyro, "DeviceSettingsManager");
        } else {
            // The default of true is used only if the key exists but holds nothing readable; the
            // contains check above means it is normally not reached.
            hasGyro = prefs.getBoolean(DeviceSettingsConstants.PREF_HAS_GYROSCOPE, DeviceSettingsConstants.PREF_HAS_GYROSCOPE_DEFAULT);
        }
        return hasGyro;
    }

    /**
     * @return Whether to alert user when new badge is received. Default: true
     *
     * see {@link #setNotifyOnNewResults(boolean)}.
     */
    public boolean isNotifyOnNewBadge() {
        SharedPreferences prefs = Sp.get();
        Boolean pushNotifyBadge = prefs.getBoolean(DeviceSettingsConstants.PREF_PUSH_NEW_BADGE_KEY, DeviceSettingsConstants.PREF_PUSH_NEW_BADGE_DEFAULT);
        return pushNotifyBadge;
    }

    /**
     * @return Whether to alert user when new friend requests are received. Default: true
     */
    public boolean isNotifyOnNewFriendRequests() {
        SharedPreferences prefs = Sp.get();
        Boolean pushNotifyFriends = prefs.getBoolean(DeviceSettingsConstants.PREF_PUSH_FRIEND_REQUESTS_KEY, DeviceSettingsConstants.PREF_PUSH_FRIEND_REQUESTS_DEFAULT);
        return pushNotifyFriends;
    }

    /**
     * @return Whether to alert user when new result is received. Default: true
     */
    public boolean isNotifyOnNewResults() {
        SharedPreferences prefs = Sp.get();
        Boolean pushNotifyResult = prefs.getBoolean(DeviceSettingsConstants.PREF_PUSH_NEW_RESULTS_KEY, DeviceSettingsConstants.PREF_PUSH_NEW_RESULTS_DEFAULT);
        return pushNotifyResult;
    }

    @Subscribe
    public void onAuthStateChange(AuthStateChange authState){
        CLog.v("DeviceSettingsManager", "onAuthStateChange " + authState);
        switch (authState) {
            case AUTHENTICATED:
                SharedPreferences prefs = Sp.get();
                // On first authentication the gyroscope flag is computed and sent; once cached,
                // later logins do not resend it.
                if (prefs.contains(DeviceSettingsConstants.PREF_HAS_GYROSCOPE) == false) {
                    hasGyro();  // assigns preference
                    this.scheduleSettingsSync();
                }
                break;
        }

    }

    public void setFirebaseId(String firebaseId) {
        if (!model.isAuthenticated()) {
            CLog.w("DeviceSettingsManager", "setFirebaseId: NOAUTH");
            return;
        }

        // Sync is scheduled only when the preference helper reports a write, so repeating the same
        // token does not sync.
        if (Sp.putSharedPreference(DeviceSettingsConstants.PUSH_TOKEN, firebaseId, "DeviceSettingsManager")) {
            CLog.i("DeviceSettingsManager", "setFirebaseId " + StringUtils.getShortenedString(firebaseId));
            scheduleSettingsSync();
        }
    }

    /**
     * Sets whether to alert user when new badge is received. Default: true
     *
     * @param pushNewBadgeEnabled if false, user should not be alerted about new badges.
     */
    public void setNotifyOnNewBadge(boolean pushNewBadgeEnabled) {
        CLog.v("DeviceSettingsManager", "setNotifyOnNewResults v=" + pushNewBadgeEnabled);
        // As with the other setters, a sync follows only when putSharedPreference returns true.
        if (Sp.putSharedPreference(DeviceSettingsConstants.PREF_PUSH_NEW_BADGE_KEY, pushNewBadgeEnabled, "DeviceSettingsManager")) {
            scheduleSettingsSync();
        }
    }

    /**
     * Sets whether to alert user when new friend requests are received.
     * <p>
     * Default: true
     *
     * @param pushNewFriendRequestsEnabled if false, user should not be alerted about new friend requests.
     */
    public void setNotifyOnNewFriendRequests(boolean pushNewFriendRequestsEnabled) {
        CLog.v("DeviceSettingsManager", "setNotifyOnNewFriendRequests v=" + pushNewFriendRequestsEnabled);
        if (Sp.putSharedPreference(DeviceSettingsConstants.PREF_PUSH_FRIEND_REQUESTS_KEY, pushNewFriendRequestsEnabled, "DeviceSettingsManager")) {
            scheduleSettingsSync();
        }
    }

    /**
     * Sets whether to alert user when new result is received.
     * <p>
     * Default: true
     *
     * @param pushNewResultsEnabled if false, user should not be alerted about new results.
     */
    public void setNotifyOnNewResults(boolean pushNewResultsEnabled) {
        CLog.v("DeviceSettingsManager", "setNotifyOnNewResults v=" + pushNewResultsEnabled);
        if (Sp.putSharedPreference(DeviceSettingsConstants.PREF_PUSH_NEW_RESULTS_KEY, pushNewResultsEnabled, "DeviceSettingsManager")) {
            scheduleSettingsSync();
        }
    }



}
