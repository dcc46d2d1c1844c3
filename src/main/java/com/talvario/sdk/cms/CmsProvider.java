package com.talvario.sdk.cms;

import static com.talvario.sdk.cms.CmsInternalConstants.ACTION_CMS_GEOFENCE_RECEIVED;
import static com.talvario.sdk.cms.CmsInternalConstants.ACTION_CMS_INSTANT_GEOFENCE_RECEIVED;
import static com.talvario.sdk.cms.CmsInternalConstants.ACTION_CMS_INSTANT_USER_ACTIVITY_TRANSITION_RECEIVED;
import static com.talvario.sdk.cms.CmsInternalConstants.ACTION_CMS_USER_ACTIVITY_RECEIVED;
import static com.talvario.sdk.cms.CmsInternalConstants.ACTION_CMS_USER_ACTIVITY_TRANSITION_RECEIVED;
import static com.talvario.sdk.cms.CmsInternalConstants.EXTRA_CMS_GEOFENCE;
import static com.talvario.sdk.cms.CmsInternalConstants.EXTRA_CMS_USER_ACTIVITY;
import static com.talvario.sdk.cms.CmsInternalConstants.EXTRA_CMS_USER_ACTIVITY_TRANSITION;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;

import com.talvario.sdk.cms.types.GeofenceEvent;
import com.talvario.sdk.cms.types.LatLngFence;
import com.talvario.sdk.cms.types.UserActivity;
import com.talvario.sdk.cms.types.UserActivityTransition;
import com.huawei.hms.api.HuaweiApiAvailability;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

/**
 * CMS facade:
 * <ul>
 * <li> chooses between GMS or HMS
 * <li> exposes all CMS functions via the ServiceProvider interface
 * <li> constructs intents to route results from callbacks to a pendingIntent target
 * </ul>
 */
public class CmsProvider {
    public static final float GEOFENCE_RADIUS_METERS = 125.0f;
    public static final int GEOFENCE_NOTIFICATION_INTERVAL_MINUTES = 5;
    
    public static long SHORT_LOCAL_DELAY = 2000;
    public static long LONG_LOCAL_DELAY = 5000;
    private final ServiceProvider provider;
    
    /**
     * GMS wins when both are present; with neither, provider stays null and every service call
     * throws CmsServiceNotAvailableException.
     */
    public CmsProvider(Context context) {
        boolean isGms = isGMSAvailable(context);

        boolean isHms;
        try {
            // Checks that the HMS class is present before use, so builds without the HMS library
            // fall back to isHms = false instead of failing.
            Class.forName("com.huawei.hms.api.HuaweiApiAvailability");
            isHms = isHMSAvailable(context);
        } catch (ClassNotFoundException e) {
            // no HMS
            isHms = false;
        }

        if (isGms) {
            provider = new GmsProvider(context);
        } else if (isHms) {
            provider = new HmsProvider(context);
        } else {
            provider = null;
        }
    }

    /**
     * Lets a caller supply the provider directly, skipping detection; passing null makes every
     * service call throw as unavailable.
     */
    public CmsProvider(ServiceProvider provider) {
        this.provider = provider;
    }
    
    private void checkAvailable() throws CmsServiceNotAvailableException {
        if(provider == null) {
            throw new CmsServiceNotAvailableException("Neither GMS nor HMS is available");
        }
    }

    /**
     * Blocks callers on the main looper; the service calls below are expected to run on a
     * background thread.
     */
    private void checkNotMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("Called from Main thread");
        }
    }
    
    /**
     * Test if Google Mobile Services is available
     *
     * @return true if GMS is available
     */
    public boolean isGMSAvailable(Context context) {
        int result = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        // Zero is the success code returned by both availability checks.
        return (result == 0);
    }

    /**
     * Test if Huawei Mobile Services is available
     *
     * @return true if HMS is available
     */
    public boolean isHMSAvailable(Context context) {
        int result = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context);
        return (result == 0);
    }

    /**
     * @return status message if GMS is available
     */
    public String getGmsStatus() {
        // The status and version getters return null, not an exception, when the other platform or
        // none is active.
        if(provider instanceof GmsProvider) {
            return provider.getStatus();
        } else {
            return null;
        }
    }
    
    /**
     * @return status message if HMS is available
     */
    public String getHmsStatus() {
        if(provider instanceof HmsProvider) {
            return provider.getStatus();
        } else {
            return null;
        }
    }
    
    /**
     * @return GMS version code if GMS is available
     */
    public Integer getGmsVersionCode() {
        if(provider instanceof GmsProvider) {
            return provider.getVersionCode();
        } else {
            return null;
        }
    }
    
    /**
     * @return HMS version code if HMS is available
     */
    public Integer getHmsVersionCode() {
        if(provider instanceof HmsProvider) {
            return provider.getVersionCode();
        } else {
            return null;
        }
    }
    
    /**
     * Requests instant user activity transitions. This may not be immediate
     */
    public void requestInstantUserActivityTransitions() throws CmsServiceNotAvailableException {
        // Every service call checks the thread first, then availability, so a main-thread call
        // fails even with no provider.
        checkNotMainThread();
        checkAvailable();
        provider.requestInstantUserActivityTransitions();
    }
    
    /**
     * Remove the instant user activity transitions request if present. This may not be immediate
     */
    public void removeInstantUserActivityTransitions() throws CmsServiceNotAvailableException {
        checkNotMainThread();
        checkAvailable();
        provider.removeInstantUserActivityTransitions();
    }

    /**
     * Requests instant creation of a geofence. This may not be immediate
     *
     * @return the result reported by the service provider
     */
    public boolean createInstantGeofence() throws CmsServiceNotAvailableException {
        checkNotMainThread();
        checkAvailable();
        return provider.createInstantGeofence();
    }
    
    /**
     * Requests instant removal of the current instant geofence. This may not be immediate
     */
    public void removeInstantGeofence() throws CmsServiceNotAvailableException {
        checkNotMainThread();
        checkAvailable();
        provider.removeInstantGeofence();
    }
    
    /**
     * Creates the given geofence. This may not be immediate
     */
    public void createGeofence(LatLngFence geofence, int transitionMask) throws CmsServiceNotAvailableException {
        checkNotMainThread();
        checkAvailable();
        provider.createGeofence(geofence, transitionMask);
    }
    
    /**
     * Remove all geofences set up by {@link #createGeofence(LatLngFence, int)}. This may not be immediate
     */
    public void removeGeofences() throws CmsServiceNotAvailableException {
        checkNotMainThread();
        checkAvailable();
        provider.removeGeofences();
    }
    
    /**
     * registers for regular user activity updates (as opposed to transitions). This may not be immediate
     *
     * @param detectionIntervalMillis the desired period between callbacks.
     */
    public void requestUserActivity(long detectionIntervalMillis) throws CmsServiceNotAvailableException {
        checkNotMainThread();
        checkAvailable();
        provider.requestUserActivity(detectionIntervalMillis);
    }

    /**
     * De-registers for the user activity updates. This may not be immediate
     */
    public void removeUserActivity() throws CmsServiceNotAvailableException {
        checkNotMainThread();
        checkAvailable();
        provider.removeUserActivity();
    }
    
    /**
     * registers for user activity transition updates (as opposed to the regular user activity)
     *
     * @param inVehicleExit true if callbacks are required for exiting a vehicle
     */
    public void requestUserActivityTransitions(boolean inVehicleExit) throws CmsServiceNotAvailableException {
        checkNotMainThread();
        checkAvailable();
        provider.requestUserActivityTransitions(inVehicleExit);
    }
    
    /**
     * registers for user activity transition updates including stillness. This may not be immediate
     */
    public void requestUserActivityTransitionsStillness() throws CmsServiceNotAvailableException {
        checkNotMainThread();
        checkAvailable();
        provider.requestUserActivityTransitionsStillness();
    }
    
    /**
     * De-registers for user activity transition updates. This may not be immediate
     */
    public void removeUserActivityTransitions() throws CmsServiceNotAvailableException {
        checkNotMainThread();
        checkAvailable();
        provider.removeUserActivityTransitions();
    }
    
    
    /**
     * requests location updates. This may not be immediate.
     *
     * @param intervalMillis        the desired period between callbacks in milliseconds
     * @param fastestIntervalMillis the desired fastest period between callbacks in milliseconds
     * @param distanceMeters        the distance between updates in meters
     * @param expirationDuration    the duration of the request
     */
    public void requestLocationUpdates(long intervalMillis, long fastestIntervalMillis, float distanceMeters, long expirationDuration) throws CmsServiceNotAvailableException {
        checkNotMainThread();
        checkAvailable();
        provider.requestLocationUpdates(intervalMillis, fastestIntervalMillis, distanceMeters, expirationDuration);
    }

    
    /**
     * cancels any existing location requests
     */
    public void removeLocationUpdates() throws CmsServiceNotAvailableException {
        checkNotMainThread();
        checkAvailable();
        provider.removeLocationUpdates();
    }
    
    /**
     * Get the last location point from the service provider
     *
     * @return location point
     */
    public Location getLastLocation() throws CmsServiceNotAvailableException {
        checkNotMainThread();
        checkAvailable();
        return provider.getLastLocation();
    }
    
    /**
     * Interface to provide pendingintent filters constants and type safety when retrieving the data
     * @param intent containing the EXTRA_CMS_USER_ACTIVITY value
     * @return UserActivity
     */
    public UserActivity getUserActivity(Intent intent) {
        return getExtra(EXTRA_CMS_USER_ACTIVITY, intent);
    }
    
    /**
     * Interface to provide pendingintent filters constants and type safety when retrieving the data
     * @param intent containing the EXTRA_CMS_USER_ACTIVITY_TRANSITION value
     * @return UserActivityTransition
     */
    public UserActivityTransition getUserActivityTransition(Intent intent) {
        return getExtra(EXTRA_CMS_USER_ACTIVITY_TRANSITION, intent);
    }
    
    /**
     * Interface to provide pendingintent filters constants and type safety when retrieving the data
     * @param intent containing the EXTRA_CMS_GEOFENCE value
     * @return GeofenceEvent
     */
    public GeofenceEvent getGeofenceEvent(Intent intent) {
        return getExtra(EXTRA_CMS_GEOFENCE, intent);
    }
    
    /**
     * Interface to provide pendingintent filters constants and type safety
     * @param userActivity value
     * @return intent
     */
    public Intent getUserActivityIntent(UserActivity userActivity) {
        return buildIntent(ACTION_CMS_USER_ACTIVITY_RECEIVED, EXTRA_CMS_USER_ACTIVITY, userActivity);
    }

    /**
     * Interface to provide pendingintent filters constants and type safety
     * @param userActivityTransition value
     * @return intent
     */
    public Intent getUserActivityTransitionIntent(UserActivityTransition userActivityTransition) {
        return buildIntent(ACTION_CMS_USER_ACTIVITY_TRANSITION_RECEIVED, EXTRA_CMS_USER_ACTIVITY_TRANSITION, userActivityTransition);
    }

    /**
     * Interface to provide pendingintent filters constants and type safety
     * @param userActivityTransition value
     * @return intent
     */
    public Intent getInstantUserActivityTransitionIntent(UserActivityTransition userActivityTransition) {
        // Reuses the regular transition extra key, so both actions are read with
        // getUserActivityTransition.
        return buildIntent(ACTION_CMS_INSTANT_USER_ACTIVITY_TRANSITION_RECEIVED, EXTRA_CMS_USER_ACTIVITY_TRANSITION,
                            userActivityTransition);
    }
    
    /**
     * Interface to provide pendingintent filters constants and type safety
     * @param geofenceEvent value
     * @return intent
     */
    public Intent getGeofenceEventIntent(GeofenceEvent geofenceEvent) {
        return buildIntent(ACTION_CMS_GEOFENCE_RECEIVED, EXTRA_CMS_GEOFENCE, geofenceEvent);
    }

    /**
     * Interface to provide pendingintent filters constants and type safety
     * @param geofenceEvent value
     * @return intent
     */
    public Intent getInstantGeofenceEventIntent(GeofenceEvent geofenceEvent) {
        // Shares EXTRA_CMS_GEOFENCE with the regular geofence intent; only the action tells the
        // two apart.
        return buildIntent(ACTION_CMS_INSTANT_GEOFENCE_RECEIVED, EXTRA_CMS_GEOFENCE, geofenceEvent);
    }

    /**
     * Unchecked cast: a wrong extra type fails only where the caller uses the result; a missing
     * bundle or key gives null.
     */
    private <T> T getExtra(String key, Intent intent){
        Bundle extras = intent.getExtras();
        return extras != null && extras.containsKey(key) ? ((T)extras.get(key)) : null;
    }

    /**
     * Target must be Parcelable or the cast throws ClassCastException; a null target is stored as
     * a null extra.
     */
    private <T> Intent buildIntent(String action, String extra_key, T target){
        Intent intent = new Intent(action);
        intent.putExtra(extra_key, (Parcelable) target);
        return intent;
    }
}
