package com.talvario.sdk.cms;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import location.ActivityRecognitionClient;
import location.ActivityTransition;
import location.internal.ActivityTransitionRequest;
import location.FusedLocationClient;
import location.internal.Geofence2;
import location.internal.GeofencingClient;
import location.internal.GeofencingRequest;
import location.UserActivityRequest;

import com.talvario.sdk.cms.types.CmtWaitException;
import com.talvario.sdk.cms.types.LatLngFence;
import com.google.android.gms.location.LocationRequest;

import availability.ConnectionStatusMessages;
import availability.GoogleApiAvailability;

import api.Api;
import api.GoogleApi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import checks.Checks;

import tasks.OnCompleteListener;
import tasks.Task2;

import apicall.TaskApiCall;

import lastlocation.LastLocationCall;

import removeupdates.RemoveUpdatesCall;

import activityupdates.RemoveActivityUpdatesCall;

import locationupdates.LocationUpdatesCall;

import internal.LocationRequestInternal;
import internal.ParcelableGeofence;

import lombok.SneakyThrows;

public class GmsProvider implements ServiceProvider {

    /**
     * Bridges an asynchronous Task2 to a blocking call: onComplete stores the result or exception
     * under lock and counts the latch down, and await blocks on it. Each instance is meant for one
     * task.
     */
    public static class GmsOnCompleteListener<T> implements OnCompleteListener<T> {
        public final Object lock = new Object();

        public final String name;
        private T result;
        private Exception ex = null;
        private final CountDownLatch latch;

        public GmsOnCompleteListener(String name) {
            this.name = name;
            latch = new CountDownLatch(1);
        }

        /**
         * A shared latch lets several listeners be awaited together; the caller owns its count,
         * and each onComplete counts it down once.
         */
        public GmsOnCompleteListener(String name, CountDownLatch latch) {
            this.name = name;
            this.latch = latch;
        }

        @SneakyThrows
        public T await() {
            long beforeTime = SystemClock.elapsedRealtime();
            latch.await(10, TimeUnit.SECONDS);
            long afterTime = SystemClock.elapsedRealtime();
            long delay = afterTime - beforeTime;
            // The wait is capped at 10 seconds, but the elapsed time is what decides the outcome:
            // over LONG_LOCAL_DELAY throws CmtWaitException, over SHORT_LOCAL_DELAY only logs. A
            // timeout that lands under LONG_LOCAL_DELAY falls through and returns whatever result
            // holds, which may still be null.
            if (delay > CmsProvider.LONG_LOCAL_DELAY) {
                throw new CmtWaitException(name, delay);
            } else if (delay > CmsProvider.SHORT_LOCAL_DELAY) {
                Log.w("GmsProvider", name + " delay=" + delay);
            }
            // A stored failure takes priority over any result; it is rethrown as is, checked or
            // not, through @SneakyThrows.
            Exception e;
            synchronized (lock) {
                e = ex;
                if (e != null) {
                    throw e;
                }
            }
            synchronized (lock) {
                return result;
            }
        }

        public Exception getEx() {
            synchronized (lock) {
                return ex;
            }
        }

        public T getResult() {
            synchronized (lock) {
                return result;
            }
        }

        @Override
        public void onComplete(Task2<T> task) {
            // A failed task with a null exception leaves both fields unset, so await then returns
            // null as if it had succeeded.
            if (task.isSuccessful()) {
               synchronized(lock) {
                   result = task.getResult();
               }
            } else {
                Exception exception = task.getException();
                synchronized(lock) {
                    ex = exception;
                }
            }
            // Counted down outside the lock and only after the field is written, so a woken waiter
            // always sees the stored value.
            latch.countDown();
        }

        public void setEx(Exception ex) {
            synchronized (lock) {
                this.ex = ex;
            }
        }

        public void setResult(T result) {
            synchronized (lock) {
                this.result = result;
            }
        }
    }

    /**
     * From Android 12 (S) a PendingIntent has to declare its mutability; FLAG_MUTABLE is added so
     * the platform can fill in the delivered extras. Request code 0 and an explicit component mean
     * that intents with the same action match one another, so the remove* methods reach what the
     * matching request* call registered.
     */
    private PendingIntent createPendingIntent(String action, int flags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_MUTABLE;
        }
        return PendingIntent.getBroadcast(context, 0, createReceiverIntent(action), flags);
    }

    /**
     * The receiver is named explicitly inside the host app's own package, so broadcasts go only to
     * that component.
     */
    private Intent createReceiverIntent(String action) {
        String vendorName = context.getPackageName();
        ComponentName componentName = new ComponentName(vendorName, "com.talvario.sdk.cmsx.GmsReceiver");
        Intent intent = new Intent().setComponent(componentName);
        intent.setAction(action);
        return intent;
    }

    private final Context context;

    public GmsProvider(Context context) {
        this.context = context;
    }

    private PendingIntent getGeofenceIntent() {
        return createPendingIntent("com.talvario.cmsx.action.ACTION_GEOFENCE", PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Registers one circular 125 m geofence around the fence's point that never expires, and
     * blocks until the service accepts it or await throws.
     */
    @Override
    @SuppressLint("MissingPermission")
    public void createGeofence(LatLngFence fence, int trans) {
        List<ParcelableGeofence> internalGeofences = new ArrayList<>();
        Geofence2.Builder builder = new Geofence2.Builder();
        String id = fence.name;

// Google Play Services does not allow a null ID to be set
        Checks.checkNotNull(id, "Request ID can't be set to null");
        builder.requestId = id;

        // -1 means the geofence never expires
        builder.setExpirationDuration(-1L);
        builder.setCircularRegion(fence.lat, fence.lon, 125.0F);
        builder.transitionTypes = trans;
        // Dwell fires after 5 minutes inside the fence: 5 * 60 * 1000 = 300000 ms.
        builder.loiteringDelay = (int) TimeUnit.MINUTES.toMillis(5L);

        ParcelableGeofence geofence = (ParcelableGeofence) builder.build();
        internalGeofences.add(geofence);
        // Always passes, since exactly one geofence was just added.
        Checks.checkArgument(!internalGeofences.isEmpty(), "No geofence has been added to this request.");

        // initial trigger 5 = enter | dwell
        GeofencingRequest geofencingRequest = new GeofencingRequest(internalGeofences, 5, "", null);
        GmsOnCompleteListener<Void> listener = new GmsOnCompleteListener<>("createGeofence");
        GeofencingClient client = new GeofencingClient(context);
        // Uses the same intent as removeGeofences, so that call removes every fence added here.
        Task2<Void> task = client.addGeofences(geofencingRequest, getGeofenceIntent());
        task.addOnCompleteListener(listener);
        listener.await();
    }

    private PendingIntent getInstantGeofenceIntent() {
        return createPendingIntent("com.talvario.cmsx.action.ACTION_INSTANT_GEOFENCE", PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Puts a 10 km, enter-only geofence around the last known position that expires after 5
     * minutes (300000 ms). Returns false without registering anything when no last location is
     * available.
     */
    @Override
    @SuppressLint("MissingPermission")
    public boolean createInstantGeofence() {
        // Blocks on a second service call first, so this method can take up to two await waits.
        Location location = getLastLocation();
        if (location == null) {
            Log.i("GmsProvider", "createInstantGeofence: no location");
            return false;
        }

        List<ParcelableGeofence> internalGeofences = new ArrayList<>();
        Geofence2.Builder builder = new Geofence2.Builder();

        builder.requestId = "instant";

        builder.setExpirationDuration(TimeUnit.MINUTES.toMillis(5));
        builder.setCircularRegion(location.getLatitude(), location.getLongitude(), 10000.0F);
        // transition type 1 = enter
        builder.transitionTypes = 1;
        builder.loiteringDelay = 0;

        ParcelableGeofence geofence = (ParcelableGeofence) builder.build();
        internalGeofences.add(geofence);
        Checks.checkArgument(!internalGeofences.isEmpty(), "No geofence has been added to this request.");

        // Initial trigger 1 = enter, so it fires right away if the device is already inside the
        // region.
        GeofencingRequest geofencingRequest = new GeofencingRequest(internalGeofences, 1, "", null);
        GmsOnCompleteListener<Void> listener = new GmsOnCompleteListener<>("createInstantGeofence");
        GeofencingClient client = new GeofencingClient(context);
        Task2<Void> task = client.addGeofences(geofencingRequest, getInstantGeofenceIntent());
        task.addOnCompleteListener(listener);
        listener.await();
        return true;
    }

    @Override
    @SuppressLint("MissingPermission")
    public Location getLastLocation() {
        GmsOnCompleteListener<Location> listener = new GmsOnCompleteListener<>("getLastLocation");
        GoogleApi<Api.ApiOptions.NoOptions> client = new FusedLocationClient(context);
        TaskApiCall.Builder builder = new TaskApiCall.Builder<>();
        builder.remoteCall = new LastLocationCall(client);
        builder.methodKey = 2414;
        // Returns null when the service has no cached location; callers must handle that.
        Task2<Location> task = client.execute(0, builder.build());
        task.addOnCompleteListener(listener);
        return listener.await();
    }

    /**
     * Any failure while querying availability is reported as unavailable rather than thrown.
     */
    @Override
    public String getStatus() {
        try {
            GoogleApiAvailability availability = GoogleApiAvailability.instance;
            int err = availability.isGooglePlayServicesAvailable(context);
            return ConnectionStatusMessages.getStatusString(err);
        } catch (Exception ignored) {
        }
        return "GOOGLE_PLAY_SERVICES_UNAVAILABLE";
    }

    /**
     * Returns -1 when the Google Play services package is not installed.
     */
    @Override
    public int getVersionCode() {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo("com.google.android.gms", 0);
            // versionCode is the int form; on newer platforms larger values are held in the long
            // version code.
            int versionCode = packageInfo.versionCode;
            return versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return -1;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void removeGeofences() {
        GmsOnCompleteListener<Void> listener = new GmsOnCompleteListener<>("removeGeofences");
        GeofencingClient client = new GeofencingClient(context);
        Task2<Void> task = client.removeGeofences(getGeofenceIntent());
        task.addOnCompleteListener(listener);
        listener.await();
    }

    @Override
    @SuppressLint("MissingPermission")
    public void removeInstantGeofence() {
        // Uses the same intent as createInstantGeofence, so only the instant fence is removed.
        GmsOnCompleteListener<Void> listener = new GmsOnCompleteListener<>("removeInstantGeofences");
        GeofencingClient client = new GeofencingClient(context);
        Task2<Void> task = client.removeGeofences(getInstantGeofenceIntent());
        task.addOnCompleteListener(listener);
        listener.await();
    }

    @Override
    public void removeInstantUserActivityTransitions() {
        // Must stay identical to the intent in requestInstantUserActivityTransitions, or the
        // removal matches nothing.
        PendingIntent intent = createPendingIntent("com.talvario.cmsx.action.ACTION_INSTANT_USER_ACTIVITY_TRANSITION", PendingIntent.FLAG_UPDATE_CURRENT);

        GmsOnCompleteListener<Void> listener = new GmsOnCompleteListener<>("removeInstantUserActivityTransitions");
        ActivityRecognitionClient client = new ActivityRecognitionClient(context);
        Task2<Void> task = client.removeActivityTransitionUpdates(intent);
        task.addOnCompleteListener(listener);
        listener.await();
    }

    @Override
    @SuppressLint("MissingPermission")
    public void removeLocationUpdates() {
        // Same action as requestLocationUpdates, so the PendingIntent matches and the updates
        // stop.
        PendingIntent intent = createPendingIntent("com.talvario.cmsx.action.ACTION_LOCATION", PendingIntent.FLAG_UPDATE_CURRENT);
        GmsOnCompleteListener<Boolean> listener = new GmsOnCompleteListener<>("removeLocationUpdates");
        GoogleApi<Api.ApiOptions.NoOptions> client = new FusedLocationClient(context);
        TaskApiCall.Builder builder = new TaskApiCall.Builder<>();
        builder.remoteCall = new RemoveUpdatesCall(intent, 5);
        builder.methodKey = 2418;
        Task2<Boolean> task = client.execute(1, builder.build());
        task.addOnCompleteListener(listener);
        listener.await();
    }

    @Override
    @SuppressLint("MissingPermission")
    public void removeUserActivity() {
        PendingIntent intent = createPendingIntent("com.talvario.cmsx.action.ACTION_USER_ACTIVITY", PendingIntent.FLAG_UPDATE_CURRENT);

        GmsOnCompleteListener<Boolean> listener = new GmsOnCompleteListener<>("removeUserActivityRequests");
        GoogleApi<Api.ApiOptions.NoOptions> client = new ActivityRecognitionClient(context);
        TaskApiCall.Builder builder = new TaskApiCall.Builder<>();
        builder.remoteCall = new RemoveActivityUpdatesCall(intent);
        builder.methodKey = 2402;
        Task2<Boolean> task = client.execute(1, builder.build());
        task.addOnCompleteListener(listener);
        listener.await();
    }

    @Override
    public void removeUserActivityTransitions() {
        PendingIntent intent = createPendingIntent("com.talvario.cmsx.action.ACTION_USER_ACTIVITY_TRANSITION", PendingIntent.FLAG_UPDATE_CURRENT);
        GmsOnCompleteListener<Void> listener = new GmsOnCompleteListener<>("removeUserActivityTransitions");
        ActivityRecognitionClient client = new ActivityRecognitionClient(context);
        Task2<Void> task = client.removeActivityTransitionUpdates(intent);
        task.addOnCompleteListener(listener);
        listener.await();
    }

    @Override
    public void requestInstantUserActivityTransitions() {
        PendingIntent intent = createPendingIntent("com.talvario.cmsx.action.ACTION_INSTANT_USER_ACTIVITY_TRANSITION", PendingIntent.FLAG_UPDATE_CURRENT);

        GmsOnCompleteListener<Void> listener = new GmsOnCompleteListener<>("requestInstantUserActivityTransitions");
        List<ActivityTransition> transitions = new ArrayList<>();
        // activity types: in vehicle, on bicycle, still, walking, running; transition types: enter, exit
        for (int activityType : new int[]{0, 1, 3, 7, 8}) {
            for (int transitionType : new int[]{0, 1}) {
                ActivityTransition.validateTransitionType(transitionType);
                // These checks can never fail with the constant arrays above.
                Checks.checkState(activityType != -1, "Activity type not set.");
                Checks.checkState(transitionType != -1, "Activity transition type not set.");
                transitions.add(new ActivityTransition(activityType, transitionType));
            }
        }

        ActivityRecognitionClient client1 = new ActivityRecognitionClient(context);
        Task2<Void> task = client1.requestActivityTransitionUpdates(new ActivityTransitionRequest(transitions, null, null, null), intent);
        task.addOnCompleteListener(listener);
        listener.await();
    }

    @Override
    @SuppressLint("MissingPermission")
    public void requestLocationUpdates(long fastMs, long fastestMs, float minDisplacementM, long maxTimeMs) {
        PendingIntent intent = createPendingIntent("com.talvario.cmsx.action.ACTION_LOCATION", PendingIntent.FLAG_UPDATE_CURRENT);
        GmsOnCompleteListener<Void> listener = new GmsOnCompleteListener<>("requestLocationUpdates");
        // fields are set directly: a priority, b interval, c fastest interval,
        // d explicit fastest interval, e expiration time, g smallest displacement
        LocationRequest request = new LocationRequest();
        request.i = true;
        // 102 = balanced power accuracy
        request.a = 102;
        // The static b(...) call on each interval runs before its field is assigned.
        LocationRequest.b(fastestMs);
        request.d = true;
        request.c = fastestMs;
        // A negative displacement is rejected before anything is registered.
        if (minDisplacementM < 0.0F) {
            throw new IllegalArgumentException("invalid displacement: " + minDisplacementM);
        }
        request.g = minDisplacementM;
        LocationRequest.b(fastMs);
        request.b = fastMs;
        // Never true here, since d was set above, so c keeps fastestMs instead of fastMs / 6 (for
        // example 6000 ms / 6 = 1000 ms).
        if (!request.d) {
            request.c = (long) (fastMs / 6.0);
        }

        // A maxTimeMs of zero or less leaves the expiry unset.
        if (maxTimeMs > 0) {
            long now = SystemClock.elapsedRealtime();
            long later;
            // Saturates instead of overflowing: now + maxTimeMs past Long.MAX_VALUE is clamped to
            // Long.MAX_VALUE.
            if (maxTimeMs > Long.MAX_VALUE - now) {
                later = Long.MAX_VALUE;
            } else {
                later = now + maxTimeMs;
            }
            request.e = later;
            if (later < 0L) {
                request.e = 0L;
            }
        }

        GoogleApi<Api.ApiOptions.NoOptions> client = new FusedLocationClient(context);
        LocationRequestInternal internalRequest = new LocationRequestInternal(request, LocationRequestInternal.DEFAULT_CLIENTS, null, false, false, false, null, false, false, null, Long.MAX_VALUE);
        TaskApiCall.Builder builder = new TaskApiCall.Builder<>();
        builder.remoteCall = new LocationUpdatesCall(client, internalRequest, intent);
        builder.methodKey = 2417;
        // Re-requesting with the same PendingIntent goes to the same registration, so calling this
        // again changes the existing updates instead of adding a second set.
        Task2<Void> task = client.execute(1, builder.build());
        task.addOnCompleteListener(listener);
        listener.await();
    }

    @Override
    @SuppressLint("MissingPermission")
    public void requestUserActivity(long detectionInterval) {
        PendingIntent intent = createPendingIntent("com.talvario.cmsx.action.ACTION_USER_ACTIVITY", PendingIntent.FLAG_UPDATE_CURRENT);
        GmsOnCompleteListener<Boolean> listener = new GmsOnCompleteListener<>("updateUserActivityRequests");
        GoogleApi<Api.ApiOptions.NoOptions> client = new ActivityRecognitionClient(context);
        TaskApiCall.Builder builder = new TaskApiCall.Builder<>();
        builder.remoteCall = new UserActivityRequest(detectionInterval, intent);
        builder.methodKey = 2401;
        Task2<Boolean> task = client.execute(1, builder.build());
        task.addOnCompleteListener(listener);
        listener.await();
    }

    @Override
    public void requestUserActivityTransitions(boolean addNonStillnessTransitions) {
        PendingIntent intent = createPendingIntent("com.talvario.cmsx.action.ACTION_USER_ACTIVITY_TRANSITION", PendingIntent.FLAG_UPDATE_CURRENT);
        GmsOnCompleteListener<Void> listener = new GmsOnCompleteListener<>("requestUserActivityTransitions");
        ActivityRecognitionClient client = new ActivityRecognitionClient(context);
        // Shares its intent with requestUserActivityTransitionsStillness and
        // removeUserActivityTransitions, so one removal clears whichever of the two was registered
        // last.
        Task2<Void> task = client.requestActivityTransitionUpdates(new ActivityTransitionRequest(buildActivityTransitions(addNonStillnessTransitions), null, null, null), intent);
        task.addOnCompleteListener(listener);
        listener.await();
    }

    @Override
    public void requestUserActivityTransitionsStillness() {
        PendingIntent intent = createPendingIntent("com.talvario.cmsx.action.ACTION_USER_ACTIVITY_TRANSITION", PendingIntent.FLAG_UPDATE_CURRENT);
        GmsOnCompleteListener<Void> listener = new GmsOnCompleteListener<>("requestUserActivityTransitionsStillness");
        List<ActivityTransition> transitions = new ArrayList<>();

        // activity type 3 = still; transition types 0 = enter, 1 = exit
        ActivityTransition.validateTransitionType(0);
        transitions.add(new ActivityTransition(3, 0));

        ActivityTransition.validateTransitionType(1);
        transitions.add(new ActivityTransition(3, 1));

        ActivityRecognitionClient client = new ActivityRecognitionClient(context);
        Task2<Void> task = client.requestActivityTransitionUpdates(new ActivityTransitionRequest(transitions, null, null, null), intent);
        task.addOnCompleteListener(listener);
        listener.await();
    }

    /**
     * Always includes vehicle enter and exit; bicycle enter and exit are added only when
     * addNonStillnessTransitions is set, giving 2 or 4 transitions.
     */
    private List<ActivityTransition> buildActivityTransitions(boolean addNonStillnessTransitions) {
        List<ActivityTransition> transitions = new ArrayList<>();

        // activity type 0 = in vehicle; transition types 0 = enter, 1 = exit
        ActivityTransition.validateTransitionType(0);
        transitions.add(new ActivityTransition(0, 0));

        ActivityTransition.validateTransitionType(1);
        transitions.add(new ActivityTransition(0, 1));

        if (addNonStillnessTransitions) {
            // activity type 1 = on bicycle
            ActivityTransition.validateTransitionType(0);
            transitions.add(new ActivityTransition(1, 0));

            ActivityTransition.validateTransitionType(1);
            transitions.add(new ActivityTransition(1, 1));
        }

        return transitions;
    }
}
