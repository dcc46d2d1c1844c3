/*
 * Implements ServiceProvider on Huawei Mobile Services location and activity APIs. Each method
 * builds a geofence, location or activity request and registers it against a broadcast
 * PendingIntent aimed at HmsReceiver, or deletes the registration tied to such an intent. It then
 * blocks on an HmsOnCompleteListener until the HMS Task completes, for up to ten seconds. The
 * intents are rebuilt from an action string on every call, so a remove call matches its earlier
 * request only because both use the same action, component, request code and flags. The actual
 * events arrive later as broadcasts that HmsReceiver translates. The methods here only report
 * whether the registration call succeeded, by returning normally or by throwing the task's
 * exception.
 */
package com.talvario.sdk.cms;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.talvario.sdk.cms.types.CmtWaitException;
import com.talvario.sdk.cms.types.LatLngFence;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.location.ActivityConversionInfo;
import com.huawei.hms.location.ActivityConversionRequest;
import com.huawei.hms.location.ActivityIdentification;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.Geofence;
import com.huawei.hms.location.GeofenceRequest;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationServices;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class HmsProvider implements ServiceProvider {
    /**
     * Used to reach the HMS services, to build PendingIntents and to name this app's package as
     * the broadcast target.
     */
    private final Context context;

    /**
     * Create an instance around the given context.
     */
    public HmsProvider(Context context) {
        this.context = context;
    }

    /**
     * Shared by createGeofence and removeGeofences, so one delete call removes every fence created
     * through createGeofence at once. It leaves the instant fence alone, because that fence uses a
     * different action.
     */
    private PendingIntent geofenceIntent() {
        return createPendingIntent("com.talvario.cmsx.action.ACTION_GEOFENCE", PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent instantGeofenceIntent() {
        return createPendingIntent("com.talvario.cmsx.action.ACTION_INSTANT_GEOFENCE", PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent userActivityIntent() {
        return createPendingIntent("com.talvario.cmsx.action.ACTION_USER_ACTIVITY", PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void createGeofence(LatLngFence fence, int conversionFlags) {
        GeofenceRequest.Builder geofenceRequestBuilder = new GeofenceRequest.Builder();

        // fence.name becomes the unique ID that HmsReceiver later reports in the GeofenceEvent
        // names. The radius is fixed at 125 metres whatever the fence, and the validity is passed
        // as -1 rather than a positive duration like the instant fence's.
        Geofence.Builder builder = new Geofence.Builder()
                .setUniqueId(fence.name)
                .setValidContinueTime(-1L)
                .setRoundArea(fence.lat, fence.lon, 125.0F);
        // The caller's conversion bits are passed through unchanged and decide which transitions
        // this fence reports.
        builder.setConversions(conversionFlags);

        // Five minutes is 300,000 ms, which fits in an int, so the cast loses nothing.
        long interval = TimeUnit.MINUTES.toMillis(5);
        builder.setNotificationInterval((int) interval);

        Geofence geofence = builder.build();

        List<Geofence> list = new ArrayList<Geofence>();
        list.add(geofence);

        geofenceRequestBuilder.createGeofenceList(list);

        // Only an exact value of 2 is kept; every other value becomes 1. For example, flags 2 give
        // 2, while flags 1, 3 or 6 all give 1.
        int initConversions = (conversionFlags == 2) ? 2 : 1;

        geofenceRequestBuilder.setInitConversions(initConversions);

        GeofenceRequest geofenceRequest = geofenceRequestBuilder.build();

        // The listener is attached to the returned Task and then awaited. A failed registration
        // therefore surfaces here as the task's exception, not silently.
        HmsOnCompleteListener<Void> policy = new HmsOnCompleteListener<Void>("createGeofence");
        LocationServices.getGeofenceService(context).createGeofenceList(geofenceRequest, geofenceIntent())
                .addOnCompleteListener(policy);
        policy.await();
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean createInstantGeofence() {
        // With no last known location there is nothing to centre on, so the method returns false
        // without registering anything.
        Location lastLocation = getLastLocation();
        if (lastLocation ==  null)  {
            Log.i("HmsProvider", "createInstantGeofence: no location");
            return false;
        }

        GeofenceRequest.Builder geofenceRequestBuilder = new GeofenceRequest.Builder();

        // Uses the fixed ID "instant", a 10,000 metre radius and a five-minute validity, and
        // reports only entry with no notification interval. It is registered under its own action,
        // so it can be removed alone and HmsReceiver forwards its events on the instant geofence
        // path.
        Geofence.Builder builder = new Geofence.Builder()
                .setUniqueId("instant")
                .setValidContinueTime(TimeUnit.MINUTES.toMillis(5))
                .setRoundArea(lastLocation.getLatitude(), lastLocation.getLongitude(), 10000.0F);
        builder.setConversions(Geofence.ENTER_GEOFENCE_CONVERSION);
        builder.setNotificationInterval(0);

        Geofence geofence = builder.build();

        List<Geofence> list = new ArrayList<Geofence>();
        list.add(geofence);

        geofenceRequestBuilder.createGeofenceList(list);

        geofenceRequestBuilder.setInitConversions(Geofence.ENTER_GEOFENCE_CONVERSION);

        GeofenceRequest geofenceRequest = geofenceRequestBuilder.build();


        HmsOnCompleteListener<Void> policy = new HmsOnCompleteListener<Void>("createInstantGeofence");
        LocationServices.getGeofenceService(context).createGeofenceList(geofenceRequest, instantGeofenceIntent())
                .addOnCompleteListener(policy);
        policy.await();
        return true;
    }

    /**
     * Returns whatever the task produced. That is null when the service has no location, and also
     * null when the wait ends without completion but under the long-delay threshold, because the
     * result was never set.
     */
    @Override
    public Location getLastLocation() {
        HmsOnCompleteListener<Location> policy = new HmsOnCompleteListener<Location>("getLastLocation");

        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
        fusedLocationProviderClient.getLastLocation().addOnCompleteListener(policy);

        return policy.await();
    }

    @Override
    public String getStatus() {
        // The availability code returned for this context is turned into readable text by
        // getErrorString. Any exception from the HMS client instead yields the fixed unavailable
        // string.
        try {
            HuaweiApiAvailability api = HuaweiApiAvailability.getInstance();
            return api.getErrorString(api.isHuaweiMobileServicesAvailable(context));
        } catch (Exception ex) {
            return "HUAWEI_MOBILE_SERVICES_UNAVAILABLE";
        }
    }

    @Override
    public void removeGeofences() {
        HmsOnCompleteListener<Void> policy = new HmsOnCompleteListener<Void>("removeGeofences");
        LocationServices.getGeofenceService(context).deleteGeofenceList(geofenceIntent())
                .addOnCompleteListener(policy);
        policy.await();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void removeInstantGeofence() {
        HmsOnCompleteListener<Void> policy = new HmsOnCompleteListener<Void>("removeInstantGeofences");
        LocationServices.getGeofenceService(context).deleteGeofenceList(instantGeofenceIntent())
                .addOnCompleteListener(policy);
        policy.await();
    }

    @Override
    public void removeInstantUserActivityTransitions() {
        // Rebuilds the same intent as requestInstantUserActivityTransitions, which is what lets
        // HMS find and delete that registration.
        PendingIntent pendingIntent = createPendingIntent("com.talvario.cmsx.action.ACTION_INSTANT_USER_ACTIVITY_TRANSITION", PendingIntent.FLAG_UPDATE_CURRENT);

        HmsOnCompleteListener<Void> policy = new HmsOnCompleteListener<Void>("removeInstantUserActivityTransitions");
        ActivityIdentification.getService(context).deleteActivityConversionUpdates(pendingIntent)
                .addOnCompleteListener(policy);
        policy.await();
    }

    @Override
    public void removeLocationUpdates() {
        // Must match the intent built in requestLocationUpdates, including the flags, for the
        // service to find the request to remove.
        PendingIntent pendingIntent = createPendingIntent("com.talvario.cmsx.action.ACTION_LOCATION", PendingIntent.FLAG_UPDATE_CURRENT);
        HmsOnCompleteListener<Void> policy = new HmsOnCompleteListener<Void>("removeLocationUpdates");

        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
        fusedLocationProviderClient.removeLocationUpdates(pendingIntent).addOnCompleteListener(policy);

        policy.await();
    }

    @Override
    public void removeUserActivity() {
        HmsOnCompleteListener<Void> policy = new HmsOnCompleteListener<Void>("removeUserActivity");
        // userActivityIntent() pairs this delete with requestUserActivity.
        ActivityIdentification.getService(context).deleteActivityIdentificationUpdates(userActivityIntent())
                .addOnCompleteListener(policy);
        policy.await();
    }

    @Override
    public void removeUserActivityTransitions() {
        // Shares its action with both requestUserActivityTransitions and
        // requestUserActivityTransitionsStillness. This one call therefore removes updates
        // registered through either.
        PendingIntent pendingIntent = createPendingIntent("com.talvario.cmsx.action.ACTION_USER_ACTIVITY_TRANSITION", PendingIntent.FLAG_UPDATE_CURRENT);
        HmsOnCompleteListener<Void> policy = new HmsOnCompleteListener<Void>("removeUserActivityTransitions");
        ActivityIdentification.getService(context).deleteActivityConversionUpdates(pendingIntent)
                .addOnCompleteListener(policy);
        policy.await();
    }

    @Override
    public void requestInstantUserActivityTransitions() {
        PendingIntent pendingIntent = createPendingIntent("com.talvario.cmsx.action.ACTION_INSTANT_USER_ACTIVITY_TRANSITION", PendingIntent.FLAG_UPDATE_CURRENT);
        ActivityConversionRequest request = new ActivityConversionRequest();
        List<ActivityConversionInfo> activityConversions = new ArrayList<>();
        // Five activities times ENTER and EXIT gives 10 conversion entries. Code 102, which
        // HmsReceiver maps to ON_FOOT, is not requested here.
        int[] activityNames = {
                100, // in vehicle
                101, // on bicycle
                103, // still
                107, // walking
                108, // running
        };
        for (int activity : activityNames) {
            int[] transitions = {
                    ActivityConversionInfo.ENTER_ACTIVITY_CONVERSION,
                    ActivityConversionInfo.EXIT_ACTIVITY_CONVERSION
            };
            for (int transitionType : transitions) {
                ActivityConversionInfo activityConversionInfo=new ActivityConversionInfo(activity,transitionType);
                activityConversions.add(activityConversionInfo);
            }
        }
        request.setActivityConversions(activityConversions);

        HmsOnCompleteListener<Void> policy = new HmsOnCompleteListener<Void>("requestInstantUserActivityTransitions");
        ActivityIdentification.getService(context)
                .createActivityConversionUpdates(request, pendingIntent)
                .addOnCompleteListener(policy);
        policy.await();
    }

    @Override
    public void requestLocationUpdates(long interval, long fastestInterval, float smallestDisplacement, long duration) {
        PendingIntent pendingIntent = createPendingIntent("com.talvario.cmsx.action.ACTION_LOCATION", PendingIntent.FLAG_UPDATE_CURRENT);
        HmsOnCompleteListener<Void> policy = new HmsOnCompleteListener<Void>("requestLocationUpdates");

        // Priority is always balanced power accuracy. The interval values are handed to the HMS
        // request in milliseconds and the displacement in metres, as the caller gives them.
        LocationRequest locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setFastestInterval(fastestInterval)
                .setSmallestDisplacement(smallestDisplacement)
                .setInterval(interval);

        // A duration of 0 or below sets no expiration, so updates continue until
        // removeLocationUpdates deletes them.
        if (duration > 0) {
            locationRequest.setExpirationDuration(duration);
        }

        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
        fusedLocationProviderClient.requestLocationUpdates(locationRequest, pendingIntent).addOnCompleteListener(policy);

        policy.await();
    }

    @Override
    public void requestUserActivity(long milliseconds) {
        HmsOnCompleteListener<Void> policy = new HmsOnCompleteListener<Void>("requestUserActivity");

        // The argument is the detection interval handed to HMS. Results are broadcast to the same
        // intent that removeUserActivity deletes.
        ActivityIdentification.getService(context).createActivityIdentificationUpdates(milliseconds, userActivityIntent())
                .addOnCompleteListener(policy);
        policy.await();
    }

    @Override
    public void requestUserActivityTransitions(boolean monitorBicycle) {
        PendingIntent pendingIntent = createPendingIntent("com.talvario.cmsx.action.ACTION_USER_ACTIVITY_TRANSITION", PendingIntent.FLAG_UPDATE_CURRENT);
        ActivityConversionRequest request = new ActivityConversionRequest();
        // Yields 2 entries (vehicle enter/exit), or 4 when bicycle monitoring is on.
        List<ActivityConversionInfo> activityConversions = buildActivityConversions(monitorBicycle);
        request.setActivityConversions(activityConversions);

        HmsOnCompleteListener<Void> policy = new HmsOnCompleteListener<Void>("requestUserActivityTransitions");
        ActivityIdentification.getService(context)
                .createActivityConversionUpdates(request, pendingIntent)
                .addOnCompleteListener(policy);
        policy.await();
    }

    @Override
    public void requestUserActivityTransitionsStillness() {
        // Uses the same action as requestUserActivityTransitions, so HmsReceiver forwards
        // stillness transitions through the ordinary transition path.
        PendingIntent pendingIntent = createPendingIntent("com.talvario.cmsx.action.ACTION_USER_ACTIVITY_TRANSITION", PendingIntent.FLAG_UPDATE_CURRENT);
        ActivityConversionRequest request = new ActivityConversionRequest();

        List<ActivityConversionInfo> activityConversions = new ArrayList<>();

        // 103 = still
        activityConversions.add(new ActivityConversionInfo(103, ActivityConversionInfo.ENTER_ACTIVITY_CONVERSION));
        activityConversions.add(new ActivityConversionInfo(103, ActivityConversionInfo.EXIT_ACTIVITY_CONVERSION));

        request.setActivityConversions(activityConversions);

        HmsOnCompleteListener<Void> policy = new HmsOnCompleteListener<Void>("requestUserActivityTransitionsStillness");
        ActivityIdentification.getService(context)
                .createActivityConversionUpdates(request, pendingIntent)
                .addOnCompleteListener(policy);
        policy.await();
    }

    private List<ActivityConversionInfo> buildActivityConversions(boolean monitorBicycle) {
        List<ActivityConversionInfo> activityConversions = new ArrayList<>();

        // 100 = in vehicle
        activityConversions.add(new ActivityConversionInfo(100, ActivityConversionInfo.ENTER_ACTIVITY_CONVERSION));
        activityConversions.add(new ActivityConversionInfo(100, ActivityConversionInfo.EXIT_ACTIVITY_CONVERSION));

        if (monitorBicycle) {
            // 101 = on bicycle
            activityConversions.add(new ActivityConversionInfo(101, ActivityConversionInfo.ENTER_ACTIVITY_CONVERSION));
            activityConversions.add(new ActivityConversionInfo(101, ActivityConversionInfo.EXIT_ACTIVITY_CONVERSION));
        }

        return activityConversions;
    }

    /**
     * From Android 12 a PendingIntent must state its mutability, and the location service has to
     * add its result extras to the broadcast. FLAG_MUTABLE is therefore added there. Every intent
     * uses request code 0, so they stay distinct only through their action strings.
     */
    private PendingIntent createPendingIntent(String action, int flags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_MUTABLE;
        }

        return PendingIntent.getBroadcast(context, 0, createReceiverIntent(action), flags);
    }

    private Intent createReceiverIntent(String action) {
        // The component is named explicitly in this app's own package, so the broadcast goes only
        // to HmsReceiver.
        ComponentName cn = new ComponentName(context.getPackageName(), "com.talvario.sdk.cms.HmsReceiver");
        Intent intent = new Intent().setComponent(cn);
        intent.setAction(action);
        return intent;
    }

    /**
     * Turns an asynchronous HMS Task into a blocking call. onComplete stores the outcome under
     * lock and counts the latch down, and await waits on that latch, then rethrows the stored
     * exception or returns the stored result.
     */
    public static class HmsOnCompleteListener<T> implements OnCompleteListener<T> {
        public final String name;
        /**
         * Guards result and exception, because onComplete and the setters may run on a different
         * thread from await.
         */
        public final Object lock = new Object();
        private T result;
        private Exception exception = null;
        private final CountDownLatch latch;

        public HmsOnCompleteListener(String name) {

            this.name = name;
            this.latch = new CountDownLatch(1);
        }

        /**
         * With a latch shared between listeners, await returns only when that latch reaches zero.
         * A single countDown from this listener may not be enough.
         */
        public HmsOnCompleteListener(String name, CountDownLatch latch) {
            this.name = name;
            this.latch = latch;
        }

        public T await() {
            final long TIMEOUT = 10;
            try {
                long now = SystemClock.elapsedRealtime();
                try {
                    // The timeout's boolean result is not checked. After ten seconds the code
                    // measures the delay, which is then about 10,000 ms, and whether it throws
                    // CmtWaitException or carries on depends only on the CmsProvider thresholds.
                    latch.await(TIMEOUT, TimeUnit.SECONDS);
                    long delay = SystemClock.elapsedRealtime() - now;
                    if (delay > CmsProvider.LONG_LOCAL_DELAY) {
                        throw new CmtWaitException(name, delay);
                    }
                    if (delay > CmsProvider.SHORT_LOCAL_DELAY) {
                        Log.w("HmsProvider", name + " delay=" + delay);
                    }
                } catch (InterruptedException e) {
                    throw e;
                }
                // A stored exception is checked before the result, so a failed task always throws,
                // even if a result was also set.
                synchronized (lock) {
                    if (exception != null) {
                        throw exception;
                    }
                }
                synchronized (lock) {
                    return result;
                }
            } catch (Throwable t) {
                // sneakyThrow lets checked throwables, such as InterruptedException or a checked
                // task exception, escape a method that declares none.
                throw sneakyThrow(t);
            }
        }

        public Exception getEx() {
            synchronized (lock) {
                return exception;
            }
        }

        public T getResult() {
            synchronized (lock) {
                return result;
            }
        }

        @Override
        public void onComplete(Task<T> task) {
            // The outcome is stored before countDown, so a thread released from await always sees
            // it.
            if (task.isSuccessful()) {
                synchronized (lock) {
                    result = task.getResult();
                }
            } else {
                synchronized (lock) {
                    exception = task.getException();
                }
            }
            latch.countDown();
        }

        /**
         * setEx and setResult store an outcome without counting down the latch, so await still
         * waits for a countDown or the timeout.
         */
        public void setEx(Exception e) {
            synchronized (lock) {
                exception = e;
            }
        }

        public void setResult(T result) {
            synchronized (lock) {
                this.result = result;
            }
        }

        // Rethrows any throwable, checked or not, without declaring it
        @SuppressWarnings("unchecked")
        private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
            throw (E) thrown;
        }
    }

    @Override
    public int getVersionCode() {
        // A fixed constant that identifies this provider build.
        return 50300301;
    }
}
