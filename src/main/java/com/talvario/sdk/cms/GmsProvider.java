/*
 * Adapts Google Play Services location, geofencing and activity recognition to the ServiceProvider
 * interface, turning each asynchronous Task into a blocking call. Every request or removal builds
 * a broadcast PendingIntent aimed at the GmsReceiver component in the host package and told apart
 * only by its action string, so a remove call rebuilds an intent equal to the one its matching
 * request registered. Each call attaches a fresh GmsOnCompleteListener to the returned Task and
 * blocks in await, which returns the Task's result or rethrows its exception. Tasks deliver
 * completion listeners on the main thread when no executor is given, so these methods must be
 * called off the main thread or the latch only ends at its timeout.
 */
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


import com.talvario.sdk.cms.types.CmtWaitException;
import com.talvario.sdk.cms.types.LatLngFence;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;

import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;







public class GmsProvider implements ServiceProvider {

    /**
     * Bridges an asynchronous Task to a blocking call: onComplete stores the result or exception
     * under lock and counts the latch down, and await blocks on it. Each instance is meant for one
     * task.
     */
    public static class GmsOnCompleteListener<T> implements OnCompleteListener<T> {
        /**
         * Guards result and ex, which are written on the Task's callback thread and read on the
         * waiting thread.
         */
        public final Object lock = new Object();

        public final String name;
        private T result;
        private Exception ex = null;
        /**
         * Counted down once per onComplete; await returns as soon as it reaches zero.
         */
        private final CountDownLatch latch;

        public GmsOnCompleteListener(String name) {
            this.name = name;
            latch = new CountDownLatch(1);
        }

        /**
         * Lets several listeners share one latch, so a caller can build a latch with count N and
         * wait until N tasks have all completed, or until the timeout.
         */
        public GmsOnCompleteListener(String name, CountDownLatch latch) {
            this.name = name;
            this.latch = latch;
        }

        /**
         * Blocks for the Task, returns its result, or throws the Task's own exception (checked or
         * not) without wrapping it.
         */
        public T await() {
            try {
                return awaitResult();
            } catch (Throwable t) {
                // rethrows checked exceptions unchanged, as Lombok's @SneakyThrows did
                throw GmsOnCompleteListener.<RuntimeException>sneakyThrow(t);
            }
        }

        @SuppressWarnings("unchecked")
        private static <E extends Throwable> E sneakyThrow(Throwable t) throws E {
            throw (E) t;
        }

        /**
         * The outcome of the wait is judged by measured elapsed time, not by the boolean
         * latch.await returns.
         */
        private T awaitResult() throws Exception {
            long beforeTime = SystemClock.elapsedRealtime();
            // Waits at most 10 seconds; elapsedRealtime keeps counting during deep sleep, so the
            // measured delay includes time the device was asleep.
            latch.await(10, TimeUnit.SECONDS);
            long afterTime = SystemClock.elapsedRealtime();
            long delay = afterTime - beforeTime;
            // A delay past the long limit fails the call with CmtWaitException even if the Task
            // did finish; one past only the short limit is logged and the call goes on.
            if (delay > CmsProvider.LONG_LOCAL_DELAY) {
                throw new CmtWaitException(name, delay);
            } else if (delay > CmsProvider.SHORT_LOCAL_DELAY) {
                Log.w("GmsProvider", name + " delay=" + delay);
            }
            // A stored failure takes precedence over any result, so a failed Task never returns a
            // value.
            Exception e;
            synchronized (lock) {
                e = ex;
                if (e != null) {
                    throw e;
                }
            }
            // Returns null for Void tasks, and also when no completion was stored yet.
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
        public void onComplete(Task<T> task) {
            // Exactly one of result or ex is set, and both are stored before the latch is
            // released, so the waiter reads a complete outcome.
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
            // Counting down last makes the stored value visible to await; moving this above the
            // stores would let await return early with nothing set.
            latch.countDown();
        }

        /**
         * Used to inject an outcome by hand, for instance when a listener is completed without a
         * Task.
         */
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

    private PendingIntent createPendingIntent(String action, int flags) {
        // From Android 12 (API 31) a PendingIntent must declare its mutability; FLAG_MUTABLE lets
        // Play Services fill in the event extras the receiver reads.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_MUTABLE;
        }
        // Request code is always 0, so PendingIntents with the same action and component match;
        // FLAG_UPDATE_CURRENT reuses an existing one instead of creating a second.
        return PendingIntent.getBroadcast(context, 0, createReceiverIntent(action), flags);
    }

    private Intent createReceiverIntent(String action) {
        String vendorName = context.getPackageName();
        // Explicit component: the broadcast only reaches GmsReceiver in this app's own package,
        // found by class name string.
        ComponentName componentName = new ComponentName(vendorName, "com.talvario.sdk.cms.GmsReceiver");
        Intent intent = new Intent().setComponent(componentName);
        intent.setAction(action);
        return intent;
    }

    /**
     * Application context used for the package name, every Play Services client and every
     * PendingIntent.
     */
    private final Context context;

    public GmsProvider(Context context) {
        this.context = context;
    }

    private PendingIntent getGeofenceIntent() {
        return createPendingIntent("com.talvario.cmsx.action.ACTION_GEOFENCE", PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    @SuppressLint("MissingPermission")
    public void createGeofence(LatLngFence fence, int trans) {
        // Registers one circular geofence named by fence.name and blocks until Play Services
        // accepts or rejects it.
        List<Geofence> internalGeofences = new ArrayList<>();
        Geofence.Builder builder = new Geofence.Builder();
        String id = fence.name;

// Google Play Services does not allow a null ID to be set
        Intrinsics.checkNotNull(id, "Request ID can't be set to null");
        builder.setRequestId(id);

        // -1 means the geofence never expires
        builder.setExpirationDuration(-1L);
        // Fixed 125-meter radius around the fence coordinates.
        builder.setCircularRegion(fence.lat, fence.lon, 125.0F);
        // trans is a bit mask of geofence transitions supplied by the caller, passed through
        // unchanged.
        builder.setTransitionTypes(trans);
        // Dwell fires after 5 minutes inside: 5 × 60,000 = 300,000 ms, which fits in an int.
        builder.setLoiteringDelay((int) TimeUnit.MINUTES.toMillis(5L));

        Geofence geofence = builder.build();
        internalGeofences.add(geofence);
        Preconditions.checkArgument(!internalGeofences.isEmpty(), "No geofence has been added to this request.");

        // initial trigger 5 = enter | dwell
        GeofencingRequest geofencingRequest = new GeofencingRequest.Builder().setInitialTrigger(5).addGeofences(internalGeofences).build();
        GmsOnCompleteListener<Void> listener = new GmsOnCompleteListener<>("createGeofence");
        GeofencingClient client = LocationServices.getGeofencingClient(context);
        // All named geofences share one PendingIntent, so removeGeofences clears every one of them
        // at once.
        Task<Void> task = client.addGeofences(geofencingRequest, getGeofenceIntent());
        task.addOnCompleteListener(listener);
        listener.await();
    }

    private PendingIntent getInstantGeofenceIntent() {
        return createPendingIntent("com.talvario.cmsx.action.ACTION_INSTANT_GEOFENCE", PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    @SuppressLint("MissingPermission")
    public boolean createInstantGeofence() {
        // Without a last known location there is no center, so nothing is registered and false is
        // returned.
        Location location = getLastLocation();
        if (location == null) {
            Log.i("GmsProvider", "createInstantGeofence: no location");
            return false;
        }

        List<Geofence> internalGeofences = new ArrayList<>();
        Geofence.Builder builder = new Geofence.Builder();

        // The fixed ID means a new instant geofence replaces the previous one instead of adding
        // another.
        builder.setRequestId("instant");

        // Expires by itself after 5 minutes (300,000 ms), so it needs no explicit removal to go
        // away.
        builder.setExpirationDuration(TimeUnit.MINUTES.toMillis(5));
        // 10 km radius centered on the device's own last position.
        builder.setCircularRegion(location.getLatitude(), location.getLongitude(), 10000.0F);
        // transition type 1 = enter
        builder.setTransitionTypes(1);
        builder.setLoiteringDelay(0);

        Geofence geofence = builder.build();
        internalGeofences.add(geofence);
        Preconditions.checkArgument(!internalGeofences.isEmpty(), "No geofence has been added to this request.");

        // The device starts inside the circle, so initial trigger enter fires an enter event right
        // after registration.
        GeofencingRequest geofencingRequest = new GeofencingRequest.Builder().setInitialTrigger(1).addGeofences(internalGeofences).build();
        GmsOnCompleteListener<Void> listener = new GmsOnCompleteListener<>("createInstantGeofence");
        GeofencingClient client = LocationServices.getGeofencingClient(context);
        // Uses its own action, so removeInstantGeofence leaves the named geofences in place.
        Task<Void> task = client.addGeofences(geofencingRequest, getInstantGeofenceIntent());
        task.addOnCompleteListener(listener);
        listener.await();
        return true;
    }

    @Override
    @SuppressLint("MissingPermission")
    public Location getLastLocation() {
        GmsOnCompleteListener<Location> listener = new GmsOnCompleteListener<>("getLastLocation");
        // The fused provider's cached fix; the Task may succeed with null when no fix is known.
        Task<Location> task = LocationServices.getFusedLocationProviderClient(context).getLastLocation();
        task.addOnCompleteListener(listener);
        return listener.await();
    }

    @Override
    public String getStatus() {
        try {
            GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
            // The status code maps to a readable name, such as SUCCESS when Play Services is
            // usable.
            int err = availability.isGooglePlayServicesAvailable(context);
            return availability.getErrorString(err);
        } catch (Exception ignored) {
        }
        // Any exception from the availability check is reported with this fixed string instead.
        return "GOOGLE_PLAY_SERVICES_UNAVAILABLE";
    }

    @Override
    public int getVersionCode() {
        try {
            // Looks up the installed Play Services package; flags 0 asks for no extra details.
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo("com.google.android.gms", 0);
            int versionCode = packageInfo.versionCode;
            return versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // -1 signals that Play Services is not installed.
        return -1;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void removeGeofences() {
        GmsOnCompleteListener<Void> listener = new GmsOnCompleteListener<>("removeGeofences");
        GeofencingClient client = LocationServices.getGeofencingClient(context);
        // Removal is keyed by the PendingIntent, so this matches the intent used by
        // createGeofence.
        Task<Void> task = client.removeGeofences(getGeofenceIntent());
        task.addOnCompleteListener(listener);
        listener.await();
    }

    @Override
    @SuppressLint("MissingPermission")
    public void removeInstantGeofence() {
        GmsOnCompleteListener<Void> listener = new GmsOnCompleteListener<>("removeInstantGeofences");
        GeofencingClient client = LocationServices.getGeofencingClient(context);
        Task<Void> task = client.removeGeofences(getInstantGeofenceIntent());
        task.addOnCompleteListener(listener);
        listener.await();
    }

    @Override
    public void removeInstantUserActivityTransitions() {
        // Same action as requestInstantUserActivityTransitions, so it yields an equal
        // PendingIntent and removes that registration.
        PendingIntent intent = createPendingIntent("com.talvario.cmsx.action.ACTION_INSTANT_USER_ACTIVITY_TRANSITION", PendingIntent.FLAG_UPDATE_CURRENT);

        GmsOnCompleteListener<Void> listener = new GmsOnCompleteListener<>("removeInstantUserActivityTransitions");
        ActivityRecognitionClient client = ActivityRecognition.getClient(context);
        Task<Void> task = client.removeActivityTransitionUpdates(intent);
        task.addOnCompleteListener(listener);
        listener.await();
    }

    @Override
    @SuppressLint("MissingPermission")
    public void removeLocationUpdates() {
        // Matches the ACTION_LOCATION intent from requestLocationUpdates.
        PendingIntent intent = createPendingIntent("com.talvario.cmsx.action.ACTION_LOCATION", PendingIntent.FLAG_UPDATE_CURRENT);
        GmsOnCompleteListener<Void> listener = new GmsOnCompleteListener<>("removeLocationUpdates");
        Task<Void> task = LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(intent);
        task.addOnCompleteListener(listener);
        listener.await();
    }

    @Override
    @SuppressLint("MissingPermission")
    public void removeUserActivity() {
        // Matches the ACTION_USER_ACTIVITY intent from requestUserActivity.
        PendingIntent intent = createPendingIntent("com.talvario.cmsx.action.ACTION_USER_ACTIVITY", PendingIntent.FLAG_UPDATE_CURRENT);

        GmsOnCompleteListener<Void> listener = new GmsOnCompleteListener<>("removeUserActivityRequests");
        Task<Void> task = ActivityRecognition.getClient(context).removeActivityUpdates(intent);
        task.addOnCompleteListener(listener);
        listener.await();
    }

    @Override
    public void removeUserActivityTransitions() {
        // One removal covers both requestUserActivityTransitions and
        // requestUserActivityTransitionsStillness, since both register under this action.
        PendingIntent intent = createPendingIntent("com.talvario.cmsx.action.ACTION_USER_ACTIVITY_TRANSITION", PendingIntent.FLAG_UPDATE_CURRENT);
        GmsOnCompleteListener<Void> listener = new GmsOnCompleteListener<>("removeUserActivityTransitions");
        ActivityRecognitionClient client = ActivityRecognition.getClient(context);
        Task<Void> task = client.removeActivityTransitionUpdates(intent);
        task.addOnCompleteListener(listener);
        listener.await();
    }

    @Override
    public void requestInstantUserActivityTransitions() {
        PendingIntent intent = createPendingIntent("com.talvario.cmsx.action.ACTION_INSTANT_USER_ACTIVITY_TRANSITION", PendingIntent.FLAG_UPDATE_CURRENT);

        GmsOnCompleteListener<Void> listener = new GmsOnCompleteListener<>("requestInstantUserActivityTransitions");
        // Builds every pair of the five activity types with enter and exit: 5 × 2 = 10
        // transitions.
        List<ActivityTransition> transitions = new ArrayList<>();
        // activity types: in vehicle, on bicycle, still, walking, running; transition types: enter, exit
        for (int activityType : new int[]{0, 1, 3, 7, 8}) {
            for (int transitionType : new int[]{0, 1}) {
                Preconditions.checkState(activityType != -1, "Activity type not set.");
                Preconditions.checkState(transitionType != -1, "Activity transition type not set.");
                transitions.add(new ActivityTransition.Builder().setActivityType(activityType).setActivityTransition(transitionType).build());
            }
        }

        ActivityRecognitionClient client1 = ActivityRecognition.getClient(context);
        // A separate action from the plain transition requests, so the two registrations can be
        // removed independently.
        Task<Void> task = client1.requestActivityTransitionUpdates(new ActivityTransitionRequest(transitions, null, null, null), intent);
        task.addOnCompleteListener(listener);
        listener.await();
    }

    @Override
    @SuppressLint("MissingPermission")
    public void requestLocationUpdates(long fastMs, long fastestMs, float minDisplacementM, long maxTimeMs) {
        PendingIntent intent = createPendingIntent("com.talvario.cmsx.action.ACTION_LOCATION", PendingIntent.FLAG_UPDATE_CURRENT);
        GmsOnCompleteListener<Void> listener = new GmsOnCompleteListener<>("requestLocationUpdates");
        // 102 = balanced power accuracy; updates every fastMs, never faster than fastestMs
        // A negative displacement is rejected before anything is registered.
        if (minDisplacementM < 0.0F) {
            throw new IllegalArgumentException("invalid displacement: " + minDisplacementM);
        }
        LocationRequest.Builder requestBuilder = new LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, fastMs)
                .setMinUpdateIntervalMillis(fastestMs)
                .setMinUpdateDistanceMeters(minDisplacementM);
        // Zero or negative leaves the duration unset, so updates continue until
        // removeLocationUpdates; e.g. 60000 ends them after one minute.
        if (maxTimeMs > 0) {
            requestBuilder.setDurationMillis(maxTimeMs);
        }
        LocationRequest request = requestBuilder.build();

        Task<Void> task = LocationServices.getFusedLocationProviderClient(context).requestLocationUpdates(request, intent);
        task.addOnCompleteListener(listener);
        listener.await();
    }

    @Override
    @SuppressLint("MissingPermission")
    public void requestUserActivity(long detectionInterval) {
        PendingIntent intent = createPendingIntent("com.talvario.cmsx.action.ACTION_USER_ACTIVITY", PendingIntent.FLAG_UPDATE_CURRENT);
        GmsOnCompleteListener<Void> listener = new GmsOnCompleteListener<>("updateUserActivityRequests");
        // detectionInterval is in milliseconds and is passed straight to Play Services as the
        // desired update rate.
        Task<Void> task = ActivityRecognition.getClient(context).requestActivityUpdates(detectionInterval, intent);
        task.addOnCompleteListener(listener);
        listener.await();
    }

    @Override
    public void requestUserActivityTransitions(boolean addNonStillnessTransitions) {
        PendingIntent intent = createPendingIntent("com.talvario.cmsx.action.ACTION_USER_ACTIVITY_TRANSITION", PendingIntent.FLAG_UPDATE_CURRENT);
        GmsOnCompleteListener<Void> listener = new GmsOnCompleteListener<>("requestUserActivityTransitions");
        ActivityRecognitionClient client = ActivityRecognition.getClient(context);
        // With false the request holds 2 transitions (vehicle enter and exit); with true it holds
        // 4.
        Task<Void> task = client.requestActivityTransitionUpdates(new ActivityTransitionRequest(buildActivityTransitions(addNonStillnessTransitions), null, null, null), intent);
        task.addOnCompleteListener(listener);
        listener.await();
    }

    @Override
    public void requestUserActivityTransitionsStillness() {
        // Shares the transition action with requestUserActivityTransitions, so both report to the
        // same receiver action.
        PendingIntent intent = createPendingIntent("com.talvario.cmsx.action.ACTION_USER_ACTIVITY_TRANSITION", PendingIntent.FLAG_UPDATE_CURRENT);
        GmsOnCompleteListener<Void> listener = new GmsOnCompleteListener<>("requestUserActivityTransitionsStillness");
        List<ActivityTransition> transitions = new ArrayList<>();

        // activity type 3 = still; transition types 0 = enter, 1 = exit
        transitions.add(new ActivityTransition.Builder().setActivityType(3).setActivityTransition(0).build());
        transitions.add(new ActivityTransition.Builder().setActivityType(3).setActivityTransition(1).build());

        ActivityRecognitionClient client = ActivityRecognition.getClient(context);
        Task<Void> task = client.requestActivityTransitionUpdates(new ActivityTransitionRequest(transitions, null, null, null), intent);
        task.addOnCompleteListener(listener);
        listener.await();
    }

    /**
     * Always includes vehicle enter and exit; the flag adds bicycle enter and exit.
     */
    private List<ActivityTransition> buildActivityTransitions(boolean addNonStillnessTransitions) {
        List<ActivityTransition> transitions = new ArrayList<>();

        // activity type 0 = in vehicle; transition types 0 = enter, 1 = exit
        transitions.add(new ActivityTransition.Builder().setActivityType(0).setActivityTransition(0).build());
        transitions.add(new ActivityTransition.Builder().setActivityType(0).setActivityTransition(1).build());

        if (addNonStillnessTransitions) {
            // activity type 1 = on bicycle
            transitions.add(new ActivityTransition.Builder().setActivityType(1).setActivityTransition(0).build());
            transitions.add(new ActivityTransition.Builder().setActivityType(1).setActivityTransition(1).build());
        }

        return transitions;
    }
}
