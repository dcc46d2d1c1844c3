package com.talvario.sdk;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.talvario.sdk.internal.types.PhoneOnlyStartReason;
import com.talvario.sdk.tuple.StartStopTuple;
import com.talvario.sdk.types.CmtRuntimeException;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.DriveStartStopMethod;
import com.talvario.sdk.types.RecordingLevel;
import com.talvario.sdk.util.DebugUtils;
import com.talvario.sdk.util.Sp;

/** Provides support for developer testing of trip detection (all depending on current config
 * settings).
 * <p>
 * The developer setting to allow mock trips must be enabled and the service must be running.
 * <p>
 * The SDK must be initialized before obtaining an instance of this manager.</p>
 */
@Deprecated
public final class MockTripManager {

    private static final String TAG = "MockTripManager";

    private static MockTripManager instance;

    private final Configuration configuration;
    private final Context context;
    private final UserManager userManager;

    private MockTripManager(Context context) {
        configuration = AppConfiguration.getConfiguration(context);
        this.context = context.getApplicationContext();
        this.userManager = UserManager.get(this.context);
    }

    /** Returns the shared instance to start and stop recording mock trips.
     * Throws if the SDK has not been initialized.
     */
    public static synchronized MockTripManager get(Context context) {
        if (instance == null) {
            Sdk.throwIfNotInitialized();
            instance = new MockTripManager(context);
        }
        return instance;
    }

    /** Same as {@link #stopDriveManually()}, except in this context the Stop method is
     * explicitly provided, so that it can match a provided Start method. Start and stop methods
     * must be MANUAL, AUTOMATIC, or TAG.
     *
     * @throws CmtRuntimeException if the method is not valid, mock trips are not allowed or the service is not running
     */
    public void stopMockDrive(DriveStartStopMethod driveStartStopMethod) {
        // Checked before argument validation, so a disabled setting or a stopped service throws
        // even for a bad method.
        ensureDeveloperMockingEnabled();

        if (driveStartStopMethod != DriveStartStopMethod.MANUAL &&
                driveStartStopMethod != DriveStartStopMethod.AUTOMATIC &&
                driveStartStopMethod != DriveStartStopMethod.TAG) {
            throw new CmtRuntimeException("Mock drive must be MANUAL, AUTOMATIC, or TAG.");
        }

        // Nothing to stop: this shows a toast instead of throwing.
        if (!CmtService.isInDrive()) {
            DebugUtils.toast(context, TAG, "No trip is in process", false);
            return;
        }

        CLog.i(TAG, "stopMockDrive " + driveStartStopMethod);

        //For manual/automatic: the event is a stop
        //For tagging: the event is the same, just with a different Recording Level.
        if (driveStartStopMethod == DriveStartStopMethod.TAG) {
            broadcastRecordingLevel(RecordingLevel.LOW);
        } else {
            sendStopChange(driveStartStopMethod);
        }
    }

    private void sendStopChange(DriveStartStopMethod driveStartStopMethod) {
        broadcastStartStopChange(StartStopTuple.getStop(driveStartStopMethod));
    }

    /** Starts a new mock trip. If a drive is already in progress, a toast message
     * will be shown and no action taken.
     * <p><ul>
     * <li>For manual drives, any trip detector setting is allowed.</li>
     * <li>For automatic drives, the trip detector setting must be PHONE_ONLY.</li>
     * <li>For tagging drives, the trip detector setting must be TAG.</li></ul></p>
     *
     * @throws CmtRuntimeException if the method is not valid, mock trips are not allowed or the service is not running
     */
    public synchronized void startMockDrive(DriveStartStopMethod method) {
        ensureDeveloperMockingEnabled();

        CLog.i(TAG, "startMockDrive " + method);

        if (method != DriveStartStopMethod.MANUAL && method != DriveStartStopMethod.AUTOMATIC && method != DriveStartStopMethod.TAG) {
            throw new CmtRuntimeException("Mock drive must be MANUAL, AUTOMATIC, or TAG.");
        }

        //Check detector type
        DriveDetectorType detector = configuration.getActiveDriveDetector();

        // The detector checks run in order; each failure shows a toast and returns without
        // throwing, so callers can't tell a refusal from success.
        if ((detector == DriveDetectorType.EXTERNAL_ONLY || detector == DriveDetectorType.EXTERNAL_WITH_TAG) && method != DriveStartStopMethod.MANUAL) {
            DebugUtils.toast(context, TAG, "EXTERNAL type trip detector can only record manual trips", false);
            return;
        }

        if (method == DriveStartStopMethod.AUTOMATIC && detector != DriveDetectorType.PHONE_ONLY) {
            DebugUtils.toast(context, TAG, "Phone-only trip detector not enabled", false);
            return;
        }

        if (method == DriveStartStopMethod.TAG && detector != DriveDetectorType.TAG) {
            DebugUtils.toast(context, TAG, "Tag trip detector not enabled", false);
            return;
        }

        if (!userManager.isDriveDetectionActive()) {
            DebugUtils.toast(context, TAG, "Drive detection is not active", false);
            return;
        }

        // Checked last, so a detector mismatch is reported before an ongoing trip would be.
        if (CmtService.isInDrive()) {
            DebugUtils.toast(context, TAG, "Trip already in process", false);
            return;
        }

        //Three permutations of running this function:
        //1. Creating a Manual drive: Broadcast a start event
        //2. Creating an Automatic drive: Broadcast an automatic start event
        //3. Creating a Tagging drive: Broadcast an event to set recording level to HIGH
        if (method == DriveStartStopMethod.TAG) {
            broadcastRecordingLevel(RecordingLevel.HIGH);
        } else {
            //Manual/Automatic creation
            broadcastStartStopChange(method == DriveStartStopMethod.AUTOMATIC ? StartStopTuple.getAutomaticStart(false, PhoneOnlyStartReason.TEST) : StartStopTuple.getStart(method));
        }
    }

    /** Always uses start/stop method MANUAL! If no drive is in progress, a toast message
     * will be shown and no action taken.
     *
     * @throws CmtRuntimeException if mock trips are not allowed or the service is not running
     */
    public synchronized void stopDriveManually() {
        ensureDeveloperMockingEnabled();

        CLog.i(TAG, "stopDriveManually");

        // stopMockDrive checks the setting and the service again; the earlier check here only
        // makes a failure throw before anything is logged.
        stopMockDrive(DriveStartStopMethod.MANUAL);
    }

    /**
     * Not guarded by ensureDeveloperMockingEnabled, so the service can be started without the
     * developer setting.
     */
    public synchronized void startService() {
        if (CmtService.isRunning()) {
            DebugUtils.toast(context, TAG, "Service is already running", false);
            return;
        }

        CLog.i(TAG, "startService");

        Intent mockStart = new Intent("com.talvario.action.ACTION_TRIP_START_DETECTED");
        // Starts the service through a synthetic trip-start-detected intent carrying the ND belief
        // value.
        mockStart.putExtra("com.talvario.EXTRA_TRIP_START_DETECTED_BELIEF", DetectorBelief.ND.getValue());
        ServiceManager.getInstance(context).handleIntent(mockStart);
    }

    public synchronized void stopService() {
        if (!CmtService.isRunning()) {
            DebugUtils.toast(context, TAG, "Service is not running", false);
            return;
        }

        if (CmtService.isInDrive()) {
            DebugUtils.toast(context, TAG, "Warning: stopping Service while recording a trip", false);
        }

        CLog.i(TAG, "stopService");

        Intent intent = new Intent("com.talvario.action.ACTION_STOP_SERVICE");
        // The stop request carries a delay extra of 1; the unit is up to the receiver.
        intent.putExtra("com.talvario.extra.EXTRA_STOP_SERVICE_DELAY", 1);

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private void broadcastStartStopChange(StartStopTuple startStopTuple) {
        final Intent intent = new Intent("com.talvario.action.START_STOP_CHANGE");
        intent.putExtra("com.talvario.extra.START_STOP_CHANGE", startStopTuple);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * HIGH maps to a TAG start and any other level to a TAG stop.
     */
    private void broadcastRecordingLevel(RecordingLevel recordingLevel) {
        //Create the synthesized event corresponding to the desired recording level.
        StartStopTuple fakeEvent = (recordingLevel == RecordingLevel.HIGH ? StartStopTuple.getStart(DriveStartStopMethod.TAG) : StartStopTuple.getStop(DriveStartStopMethod.TAG));
        final Intent intent = new Intent("com.talvario.action.START_STOP_CHANGE");
        intent.putExtra("com.talvario.extra.START_STOP_CHANGE", fakeEvent);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private void ensureDeveloperMockingEnabled() {
        // Falls back to the configuration default when the preference is unset.
        boolean enabled = Sp.getBooleanPreference(Sp.get(),
                "allow_developers_to_start_trips_for_testing",
                AppConfiguration.PREF_ALLOW_DEVELOPERS_TO_START_TRIPS_FOR_TESTING_DEFAULT);

        if (!enabled) {
            throw new CmtRuntimeException("Developer setting to allow mock trips must be enabled");
        }
        if (!CmtService.isRunning()) {
            throw new CmtRuntimeException("Service must be running before mock trips can be started or stopped");
        }
    }
}
