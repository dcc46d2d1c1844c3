/*
 * Translates HMS location broadcasts, received on the PendingIntents that HmsProvider registers,
 * into CMS events and resends them app-locally through LocalBroadcastManager. onReceive dispatches
 * on the intent action. Each branch extracts HMS data with a get helper, converts it into a CMS
 * type, asks a fresh CmsProvider to build the outgoing intent, and sends it. Broadcasts whose data
 * is missing or unusable are logged and dropped. HMS activity codes are mapped by getActivityType,
 * which records unknown codes in a process-wide set so each is logged once.
 */
package com.talvario.sdk.cms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.SystemClock;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.talvario.sdk.cms.types.DetectedActivityType;
import com.talvario.sdk.cms.types.DetectedUserActivity;
import com.talvario.sdk.cms.types.GeofenceEvent;
import com.talvario.sdk.cms.types.UserActivity;
import com.talvario.sdk.cms.types.UserActivityTransition;
import com.talvario.sdk.cms.types.UserActivityTransitionType;
import com.huawei.hms.location.ActivityConversionData;
import com.huawei.hms.location.ActivityConversionInfo;
import com.huawei.hms.location.ActivityConversionResponse;
import com.huawei.hms.location.ActivityIdentificationData;
import com.huawei.hms.location.ActivityIdentificationResponse;
import com.huawei.hms.location.Geofence;
import com.huawei.hms.location.GeofenceData;
import com.huawei.hms.location.LocationAvailability;
import com.huawei.hms.location.LocationResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Receives Huawei location service broadcasts and forwards them as equivalent CMS broadcasts
 */
public class HmsReceiver extends BroadcastReceiver {
    private static final String TAG = "HmsReceiver";

    /**
     * Static, so it is shared by every receiver instance in the process. It only ever grows, and
     * it holds the unknown codes already logged.
     */
    public static Set<Integer> sUnmatchedActivityTypes = new HashSet<Integer>();

    /**
     * Created lazily on the first broadcast unless setLocalBroadcastManager supplied one first.
     */
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Three outcomes: null when the intent carries no geofence data, an error-code event when HMS
     * reports failure, and otherwise an event with the triggered IDs, the conversion and the
     * triggering location.
     */
    public GeofenceEvent getGeofenceEvent(Intent intent) {
        GeofenceData geofenceData = GeofenceData.getDataFromIntent(intent);
        List<String> names = new ArrayList<String>();
        if (geofenceData == null) {
            return null;
        } else {
            if (geofenceData.isFailure()) {
                return new GeofenceEvent(geofenceData.getErrorCode());
            }
            int conversion = geofenceData.getConversion();
            Location location = geofenceData.getConvertingLocation();
            List<Geofence> geofenceList = geofenceData.getConvertingGeofenceList();

            // A null fence list still produces an event, just with an empty names list.
            if (geofenceList != null) {
                for (Geofence geofence : geofenceList) {
                    names.add(geofence.getUniqueId());
                }
            }
            return new GeofenceEvent(names, conversion, location);
        }
    }

    public UserActivity getUserActivity(Intent intent) {
        // Returns null both when the intent has no identification data and when parsing it yields
        // null. Unmatched activity types are dropped from the returned list.
        if (ActivityIdentificationResponse.containDataFromIntent(intent)) {
            ActivityIdentificationResponse result = ActivityIdentificationResponse.getDataFromIntent(intent);
            if (result == null) {
                Log.w(TAG, "getUserActivity: null result");
                return null;
            } else {
                List<DetectedUserActivity> activities = toDetectedActivities(result);
                UserActivity userActivity = new UserActivity(activities);
                return userActivity;
            }
        } else {
            Log.w(TAG, "getUserActivity: no content");
            return null;
        }
    }

    /**
     * Keeps only the newest valid transition. For times 1000, 3000 and 2000 it keeps 1000,
     * replaces it with 3000, then logs 2000 as older and returns the 3000 one.
     */
    public UserActivityTransition getUserActivityTransition(Intent intent) {
        UserActivityTransition mostRecentTransition = null;
        if (ActivityConversionResponse.containDataFromIntent(intent)) {
            ActivityConversionResponse result = ActivityConversionResponse.getDataFromIntent(intent);
            if (result == null) {
                Log.w(TAG, "Received Huawei UAT with null result");
                return null;
            }
            List<ActivityConversionData> datas = result.getActivityConversionDatas();
            for (ActivityConversionData activityConversionData : datas) {
                UserActivityTransition transition = toUserActivityTransition(activityConversionData);
                if (transition != null) {
                    // The comparison is strict, so of two transitions with equal times the first
                    // one is kept.
                    if (mostRecentTransition == null || mostRecentTransition.elapsedRealtime < transition.elapsedRealtime) {
                        mostRecentTransition = transition;
                    } else {
                        Log.w(TAG, "Ignoring older transition " + transition);
                    }
                }
            }
        }
        return mostRecentTransition;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) return;

        // The switch below compares against the value returned by stripCrlf, not the raw action.
        action = VeracodeKt.stripCrlf(action);

        // The null check keeps any manager injected through setLocalBroadcastManager.
        if (localBroadcastManager == null) {
            localBroadcastManager = LocalBroadcastManager.getInstance(context);
        }

        // A new CmsProvider is built for every broadcast and used only to build the outgoing
        // intents.
        final CmsProvider cms = new CmsProvider(context);

        switch (action) {
            case "com.talvario.cmsx.action.ACTION_GEOFENCE": {
                GeofenceEvent geofenceEvent = getGeofenceEvent(intent);
                if (geofenceEvent == null) {
                    Log.w(TAG, "Not forwarding ACTION_CMSX_GEOFENCE " + action);
                } else {
                    Intent eventIntent = cms.getGeofenceEventIntent(geofenceEvent);
                    localBroadcastManager.sendBroadcast(eventIntent);
                }
                break;
            }
            case "com.talvario.cmsx.action.ACTION_INSTANT_GEOFENCE": {
                GeofenceEvent geofenceEvent = getGeofenceEvent(intent);
                if (geofenceEvent == null) {
                    Log.w(TAG, "Not forwarding ACTION_CMSX_INSTANT_GEOFENCE " + action);
                } else {
                    Intent eventIntent = cms.getInstantGeofenceEventIntent(geofenceEvent);
                    localBroadcastManager.sendBroadcast(eventIntent);
                }
                break;
            }
            case "com.talvario.cmsx.action.ACTION_LOCATION": {
                // HMS location broadcasts are forwarded under a different action name, carrying
                // availability and/or a location extra. The intent is sent when at least one of
                // the two was found.
                Intent locationAttemptEndedIntent = new Intent("com.talvario.cms.action.ACTION_LOCATION_RECEIVED");
                // NB: there may be one or both of these types in the intent
                boolean sent = false;

                LocationAvailability locAvailability = LocationAvailability.extractLocationAvailability(intent);
                if (locAvailability != null) {
                    locationAttemptEndedIntent.putExtra("com.talvario.cms.extra.EXTRA_IS_LOCATION_AVAILABLE", locAvailability.isLocationAvailable());
                    sent = true;
                }

                LocationResult lr = LocationResult.extractResult(intent);
                if (lr != null) {
                    // Only the last location of the result is forwarded, even when the batch holds
                    // several.
                    Location location = lr.getLastLocation();
                    if (location != null) {
                        locationAttemptEndedIntent.putExtra("location", location);
                        sent = true;
                    }
                }

                if (sent) {
                    localBroadcastManager.sendBroadcast(locationAttemptEndedIntent);
                } else {
                    Log.w(TAG, "Not forwarding ACTION_CMSX_LOCATION " + action);
                }
                break;
            }
            case "com.talvario.cmsx.action.ACTION_USER_ACTIVITY": {
                UserActivity userActivity = getUserActivity(intent);
                if (userActivity == null) {
                    Log.w(TAG, "Not forwarding ACTION_CMSX_USER_ACTIVITY " + action);
                } else {
                    Intent eventIntent = cms.getUserActivityIntent(userActivity);
                    localBroadcastManager.sendBroadcast(eventIntent);
                }
                break;
            }
            case "com.talvario.cmsx.action.ACTION_USER_ACTIVITY_TRANSITION": {
                UserActivityTransition transition = getUserActivityTransition(intent);
                if (transition == null) {
                    Log.w(TAG, "Not forwarding ACTION_CMSX_USER_ACTIVITY_TRANSITION");
                } else {
                    Intent eventIntent = cms.getUserActivityTransitionIntent(transition);
                    localBroadcastManager.sendBroadcast(eventIntent);
                }
                break;
            }
            case "com.talvario.cmsx.action.ACTION_INSTANT_USER_ACTIVITY_TRANSITION": {
                UserActivityTransition transition = getUserActivityTransition(intent);
                if (transition == null) {
                    Log.w(TAG, "Not forwarding ACTION_CMSX_INSTANT_USER_ACTIVITY_TRANSITION");
                } else {
                    Intent eventIntent = cms.getInstantUserActivityTransitionIntent(transition);
                    localBroadcastManager.sendBroadcast(eventIntent);
                }
                break;
            }
            default:
                // no action
                break;
        }
    }

    /**
     * Must be called before the first broadcast to take effect in place of
     * LocalBroadcastManager.getInstance.
     */
    public void setLocalBroadcastManager(LocalBroadcastManager broadcastForwarder) {
        Log.w(TAG, "setting mLocalBroadcastManager");
        localBroadcastManager = broadcastForwarder;
    }

    private DetectedUserActivity toDetectedActivity(ActivityIdentificationData activity) {
        final int confidence = activity.getPossibility();
        DetectedActivityType cmsxType = getActivityType(activity.getIdentificationActivity());

        DetectedUserActivity detectedActivity = new DetectedUserActivity(cmsxType, confidence);
        return detectedActivity;
    }

    private List<DetectedUserActivity> toDetectedActivities(ActivityIdentificationResponse result) {
        List<DetectedUserActivity> detectedActivities = new ArrayList<DetectedUserActivity>();

        List<ActivityIdentificationData> activities = result.getActivityIdentificationDatas();
        for (ActivityIdentificationData activity : activities) {
            // getActivityType runs twice for each kept item. The static set keeps an unknown code
            // from being logged more than once.
            if (getActivityType(activity.getIdentificationActivity()) != DetectedActivityType.UNMATCHED) {
                DetectedUserActivity detectedActivity = toDetectedActivity(activity);
                detectedActivities.add(detectedActivity);
            }
        }
        return detectedActivities;
    }

    private UserActivityTransition toUserActivityTransition(ActivityConversionData activityConversionData) {
        UserActivityTransitionType eventType;
        // Any conversion type other than ENTER or EXIT yields null, which
        // getUserActivityTransition skips.
        if (activityConversionData.getConversionType() == ActivityConversionInfo.ENTER_ACTIVITY_CONVERSION) {
            eventType = UserActivityTransitionType.ENTER;
        } else if (activityConversionData.getConversionType() == ActivityConversionInfo.EXIT_ACTIVITY_CONVERSION) {
            eventType = UserActivityTransitionType.EXIT;
        } else {
            return null;
        }

        long now = SystemClock.elapsedRealtime();
        long elapsedMillis = activityConversionData.getElapsedTimeFromReboot() / 1000000;

        // The reported value is compared raw against uptime in milliseconds. With uptime 5,000,000
        // ms, a report of 4,999,000 gives a positive delta and is used as is. A report of
        // 4,999,000,000,000 gives a negative delta and becomes 4,999,000 ms.
        long deltaMillis = SystemClock.elapsedRealtime() - activityConversionData.getElapsedTimeFromReboot();

        long eventMillis;
        if(deltaMillis < 0) {
            // the reported time is larger than the current uptime in milliseconds,
            // so it is taken to be in nanoseconds
            eventMillis = activityConversionData.getElapsedTimeFromReboot() / 1000000;
        } else {
            // the reported time is taken to be in milliseconds already
            eventMillis = activityConversionData.getElapsedTimeFromReboot();
        }

        UserActivityTransition userActivityTransition = new UserActivityTransition(
                eventType,
                getActivityType(activityConversionData.getActivityType()),
                eventMillis);
        return userActivityTransition;
    }

    /**
     * Maps HMS codes 100 to 104, 107 and 108 to CMS types. Any other code becomes UNMATCHED, which
     * toDetectedActivities filters out but transitions keep.
     */
    private DetectedActivityType getActivityType(int hmsType) {
        switch (hmsType) {
            case 100:
                return DetectedActivityType.IN_VEHICLE;
            case 101:
                return DetectedActivityType.ON_BICYCLE;
            case 102:
                return DetectedActivityType.ON_FOOT;
            case 103:
                return DetectedActivityType.STILL;
            case 104:
                return DetectedActivityType.UNKNOWN;
            case 107:
                return DetectedActivityType.WALKING;
            case 108:
                return DetectedActivityType.RUNNING;
            default:
                // The set check limits the warning to the first time a given code is seen in this
                // process.
                if (!sUnmatchedActivityTypes.contains(hmsType)) {
                    Log.w(TAG, "getActivityType: unknown activity type " + hmsType);
                    sUnmatchedActivityTypes.add(hmsType);
                }
                return DetectedActivityType.UNMATCHED;
        }
    }
}
