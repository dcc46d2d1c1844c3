/*
 * Translates Google Play Services location broadcasts into this SDK's own types and re-sends them
 * as in-process local broadcasts. onReceive matches the incoming action and uses one of the public
 * extractor methods to turn geofence, activity-recognition or activity-transition extras into a
 * GeofenceEvent, UserActivity or UserActivityTransition. It then asks a CmsProvider for the
 * matching outgoing Intent and sends it through a LocalBroadcastManager, which is created lazily
 * unless setLocalBroadcastManager supplied one first. Location updates are handled inline, copying
 * availability and the latest fix onto a new intent. Activity type codes are mapped by one shared
 * helper that remembers which unknown codes it has already logged.
 */
package com.talvario.sdk.cms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;


import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.talvario.sdk.cms.types.DetectedActivityType;
import com.talvario.sdk.cms.types.DetectedUserActivity;
import com.talvario.sdk.cms.types.GeofenceEvent;
import com.talvario.sdk.cms.types.UserActivity;
import com.talvario.sdk.cms.types.UserActivityTransition;
import com.talvario.sdk.cms.types.UserActivityTransitionType;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;



/**
 * Receives Google Play Services Activity Recognition and Geofence broadcasts.
 */
public class GmsReceiver extends BroadcastReceiver {
    private static final String TAG = "GmsReceiver";

    /**
     * Shared by all receiver instances for the life of the process; it records each unmapped
     * activity code once it has been logged, so repeated broadcasts don't repeat the warning.
     */
    private static Set<Integer> unknownActivityTypes = new HashSet<>();

    /**
     * Filled on the first onReceive from the context unless setLocalBroadcastManager put one in
     * first, then reused for every later broadcast handled by this instance.
     */
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Returns a CMS GeofenceEvent from a GMS intent.
     */
    public GeofenceEvent getGeofenceEvent(Intent intent) {
        // A null intent, or one from which GMS builds no event, yields null, which onReceive
        // treats as nothing to forward.
        GeofencingEvent result = intent == null ? null : GeofencingEvent.fromIntent(intent);
        ArrayList<String> ids = new ArrayList<String>();
        if (result == null) {
            // no info
            return null;
        }
        // On error only the error code is carried; ids, transition type and location are not read.
        if (result.hasError()) {
            // error with available info
            return new GeofenceEvent(result.getErrorCode());
        }
        int transitionType = result.getGeofenceTransition();
        Location location = result.getTriggeringLocation();
        List<Geofence> ts = result.getTriggeringGeofences();
        // With no triggering geofences the event still goes out, with an empty id list.
        if (ts != null) {
            for (Geofence id : ts) {
                ids.add(id.getRequestId());
            }
        }
        return new GeofenceEvent(ids, transitionType, location);
    }

    /**
     * Returns a CMS UserActivity from a GMS intent.
     */
    public UserActivity getUserActivity(Intent intent) {
        if (!ActivityRecognitionResult.hasResult(intent)) {
            Log.w(TAG, "getUserActivity: no content");
            return null;
        }
        ActivityRecognitionResult result = ActivityRecognitionResult.extractResult(intent);

        if (result == null) {
            Log.w(TAG, "getUserActivity: null result");
            return null;
        }
        // The activity is returned even when every probable activity was dropped as unmatched, so
        // callers may receive an empty list.
        return new UserActivity(getDetectedActivities(result));
    }

    /**
     * Returns a CMS UserActivityTransition from a GMS Intent.
     * Only the most recent transition in the result is returned.
     */
    public UserActivityTransition getUserActivityTransition(Intent intent) {
        UserActivityTransition eventToSend = null;
        // Checking this extra first skips extraction for intents that carry no transition result;
        // a null intent also leads to a null return.
        boolean containsResult = intent == null ? false : intent.hasExtra("com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT");
        if (containsResult) {
            ActivityTransitionResult result = ActivityTransitionResult.extractResult(intent);
            if (result != null) {
                for (ActivityTransitionEvent event : result.getTransitionEvents()) {
                    UserActivityTransition transition = toUserActivityTransition(event);
                    // Events whose transition type is neither enter nor exit come back null and
                    // are skipped without logging.
                    if (transition == null) {
                        continue;
                    }
                    // Keeps the latest event by elapsed time, and the comparison is strict, so of
                    // two events with equal times the first one wins. For example, with events at
                    // 900 ms, 1200 ms and 1100 ms, 900 is taken, 1200 replaces it, and 1100 is
                    // logged as older and ignored.
                    if (eventToSend == null || eventToSend.elapsedRealtime < transition.elapsedRealtime) {
                        if (eventToSend != null) {
                            eventToSend.toString();
                            transition.toString();
                        }
                        eventToSend = transition;
                    } else {
                        Log.w(TAG, "Ignoring older transition " + transition);
                    }
                }
            } else {
                Log.w(TAG, "Received Google UAT with null result");
            }
        }
        return eventToSend;
    }

    /**
     * Forwards incoming GMS intents as local broadcasts.
     *
     * @param context
     * @param intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String s = intent.getAction();
        // A missing action ends handling before any manager or provider is created.
        if (s == null) {
            return;
        } else {
            // The value matched against the cases and written to the logs is the result of
            // VeracodeKt.stripCrlf, not the raw action.
            s = VeracodeKt.stripCrlf(s);
        }
        if (localBroadcastManager == null) {
            localBroadcastManager = LocalBroadcastManager.getInstance(context);
        }

        // A new CmsProvider is built on every broadcast; here it only turns the extracted events
        // into outgoing intents.
        CmsProvider mProvider = new CmsProvider(context);
        Intent outIntent = null;

        switch (s) {
            case "com.talvario.cmsx.action.ACTION_GEOFENCE":
                GeofenceEvent geofenceEvent = getGeofenceEvent(intent);
                if (geofenceEvent != null) {
                    outIntent = mProvider.getGeofenceEventIntent(geofenceEvent);
                } else {
                    Log.w(TAG, "Not forwarding ACTION_CMSX_GEOFENCE " + s);
                }
                break;
            case "com.talvario.cmsx.action.ACTION_USER_ACTIVITY":
                UserActivity userActivity = getUserActivity(intent);
                if (userActivity != null) {
                    outIntent = mProvider.getUserActivityIntent(userActivity);
                } else {
                    Log.w(TAG, "Not forwarding ACTION_CMSX_USER_ACTIVITY " + s);
                }
                break;
            case "com.talvario.cmsx.action.ACTION_USER_ACTIVITY_TRANSITION":
                UserActivityTransition transition = getUserActivityTransition(intent);
                if (transition != null) {
                    outIntent = mProvider.getUserActivityTransitionIntent(transition);
                } else {
                    Log.w(TAG, "Not forwarding ACTION_CMSX_USER_ACTIVITY_TRANSITION");
                }
                break;
            // The instant variants reuse the same extractors and differ only in which CmsProvider
            // method builds the outgoing intent.
            case "com.talvario.cmsx.action.ACTION_INSTANT_GEOFENCE":
                GeofenceEvent instantGeofenceEvent = getGeofenceEvent(intent);
                if (instantGeofenceEvent != null) {
                    outIntent = mProvider.getInstantGeofenceEventIntent(instantGeofenceEvent);
                } else {
                    Log.w(TAG, "Not forwarding ACTION_CMSX_INSTANT_GEOFENCE " + s);
                }
                break;
            case "com.talvario.cmsx.action.ACTION_INSTANT_USER_ACTIVITY_TRANSITION":
                UserActivityTransition instantTransition = getUserActivityTransition(intent);
                if (instantTransition != null) {
                    outIntent = mProvider.getInstantUserActivityTransitionIntent(instantTransition);
                } else {
                    Log.w(TAG, "Not forwarding ACTION_CMSX_INSTANT_USER_ACTIVITY_TRANSITION");
                }
                break;
            case "com.talvario.cmsx.action.ACTION_LOCATION":
                boolean hasInfo = false;
                // This intent is built up front and filled in place; it is sent only if
                // availability or a location was added to it.
                outIntent = new Intent("com.talvario.cms.action.ACTION_LOCATION_RECEIVED");

                LocationAvailability availability = null;
                if (intent.hasExtra("com.google.android.gms.location.EXTRA_LOCATION_AVAILABILITY")) {
                    // A wrongly typed parcelable under the availability key is caught and treated
                    // as absent instead of failing the whole receive.
                    try {
                        Bundle extras = intent.getExtras();
                        if (extras != null) {
                            availability = extras.getParcelable("com.google.android.gms.location.EXTRA_LOCATION_AVAILABILITY");
                        }
                    } catch (ClassCastException e) {
                        // treated as no availability info
                    }
                }

                Location location = null;
                if (availability != null) {
                    hasInfo = true;
                    boolean locationAvailable = availability.isLocationAvailable();
                    outIntent.putExtra("com.talvario.cms.extra.EXTRA_IS_LOCATION_AVAILABLE", locationAvailable);
                }

                LocationResult result = null;
                if (intent.hasExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT")) {
                    result = (LocationResult) intent.getParcelableExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT");
                }
                if (result != null) {
                    // forward the most recent location of the result
                    int size = result.getLocations().size();
                    if (size != 0) {
                        // The last entry is taken as the most recent; with three locations, index
                        // 2 is forwarded, and an empty list adds nothing.
                        location = result.getLocations().get(size - 1);
                    }
                    if (location != null) {
                        hasInfo = true;
                        outIntent.putExtra("location", location);
                    }
                }

                if (hasInfo) {
                    // Sent here directly, so outIntent is cleared to stop the shared send after
                    // the switch from broadcasting it a second time.
                    localBroadcastManager.sendBroadcast(outIntent);
                    outIntent = null;
                } else {
                    Log.w(TAG, "Not forwarding ACTION_CMSX_LOCATION " + s);
                    outIntent = null;
                }
                break;
            default:
                Log.w(TAG, "Unexpected action " + s);
                break;
        }
        // Only the geofence and activity branches leave this set, and only when their extraction
        // succeeded.
        if (outIntent != null) {
            localBroadcastManager.sendBroadcast(outIntent);
        }
    }

    /**
     * Lets a manager be supplied ahead of onReceive, which then skips its own lazy lookup from the
     * context.
     */
    public void setLocalBroadcastManager(LocalBroadcastManager localBroadcastManager) {
        Log.w(TAG, "setting mLocalBroadcastManager");
        this.localBroadcastManager = localBroadcastManager;
    }

    /**
     * Elapsed real time is converted by integer division, so sub-millisecond parts are cut off:
     * 5,250,999,999 ns becomes 5250 ms.
     */
    private UserActivityTransition toUserActivityTransition(ActivityTransitionEvent event) {
        UserActivityTransitionType transitionType;
        // Transition codes 0 and 1 map to enter and exit; any other code returns null and the
        // caller drops the event.
        switch (event.getTransitionType()) {
            case 0:
                transitionType = UserActivityTransitionType.ENTER;
                break;
            case 1:
                transitionType = UserActivityTransitionType.EXIT;
                break;
            default:
                return null;
        }
        // nanoseconds to milliseconds
        return new UserActivityTransition(transitionType, toDetectedActivityType(event.getActivityType()), event.getElapsedRealTimeNanos() / 1000000);
    }

    private List<DetectedUserActivity> getDetectedActivities(ActivityRecognitionResult result) {
        ArrayList<DetectedUserActivity> cmsDetectedActivities = new ArrayList<>();
        for (DetectedActivity activity : result.getProbableActivities()) {
            // activity types without a CMS equivalent are skipped
            DetectedActivityType type = toDetectedActivityType(activity.getType());
            // The type is looked up here and again inside toDetectedUserActivity; for unknown
            // codes the shared set keeps the second lookup from logging again.
            if (type != DetectedActivityType.UNMATCHED) {
                cmsDetectedActivities.add(toDetectedUserActivity(activity));
            }
        }
        return cmsDetectedActivities;
    }

    /**
     * Code 6 and any code outside 0 to 8 are not mapped and fall through to UNMATCHED, which
     * getDetectedActivities filters out, while the transition path passes UNMATCHED on unchanged.
     */
    private DetectedActivityType toDetectedActivityType(int type) {
        // GMS activity type codes
        switch (type) {
            case 0:
                return DetectedActivityType.IN_VEHICLE;
            case 1:
                return DetectedActivityType.ON_BICYCLE;
            case 2:
                return DetectedActivityType.ON_FOOT;
            case 3:
                return DetectedActivityType.STILL;
            case 4:
                return DetectedActivityType.UNKNOWN;
            case 5:
                return DetectedActivityType.TILTING;
            case 7:
                return DetectedActivityType.WALKING;
            case 8:
                return DetectedActivityType.RUNNING;
        }

        // each unknown type is logged only once
        if (!unknownActivityTypes.contains(type)) {
            Log.w(TAG, "getActivityType: unknown activity type " + type);
            unknownActivityTypes.add(type);
        }
        return DetectedActivityType.UNMATCHED;
    }

    private DetectedUserActivity toDetectedUserActivity(DetectedActivity activity) {
        // Confidence is passed through exactly as GMS reports it, without scaling.
        return new DetectedUserActivity(toDetectedActivityType(activity.getType()), activity.getConfidence());
    }
}
