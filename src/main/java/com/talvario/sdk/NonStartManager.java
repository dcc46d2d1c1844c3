/*
 * Collects every condition that currently blocks trip recording into a list of NonStartReasons,
 * and treats recording as enabled only when that list is empty. The constructor fetches the
 * battery, standby, fleet-schedule and country collaborators once, while each call to
 * getNonStartReasons reads the configuration and user manager fresh from env. Checks run
 * independently and never short-circuit, so several reasons can come back together. Device checks
 * depend on the active drive detector: phone-only looks at standby, battery and power save, and
 * tag looks at Bluetooth state and permissions.
 */
package com.talvario.sdk;

import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.NonStartReasons;
import com.talvario.sdk.util.BatteryOptimizationUtils;
import com.talvario.sdk.util.TagUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility to check various conditions that would prevent trip recording from starting.
 */
public class NonStartManager {

    private final CoreEnv env;
    private final BatteryMonitor batteryMonitor;
    private final StandbyModeManager standbyModeManager;
    private final LocationEnv airplaneModeChecker;
    private final FleetScheduleManager fleetScheduleManager;
    private final CountryValidator countryValidator;

    /**
     * Shared instance handed out by get; it is built from the env of whichever call arrives first.
     */
    private static NonStartManager instance;

    /**
     * Synchronized lazy creation: only the first call's env is used, and later env arguments are
     * ignored.
     */
    public static synchronized NonStartManager get(CoreEnv env) {
        if (instance == null) {
            instance = new NonStartManager(env);
        }
        return instance;
    }

    public NonStartManager(CoreEnv env) {
        this.env = env;
        batteryMonitor = BatteryMonitor.get(env.getContext());
        standbyModeManager = StandbyModeManager.get(env.getContext());
        airplaneModeChecker = new LocationEnv(env.getContext());
        fleetScheduleManager = FleetScheduleManager.get(env.getContext());
        countryValidator = CountryValidator.get(env);
    }

    /**
     * Reasons are appended in the fixed order of the checks below, so callers see airplane mode
     * first and NOAUTH last; an empty list means nothing blocks recording.
     */
    public List<NonStartReasons> getNonStartReasons() {
        final Configuration configuration = env.getConfiguration();
        final UserManager userManager = env.getUserManager();

        List<NonStartReasons> reasons = new ArrayList<>();

        if (airplaneModeChecker.isAirplaneModeOn()) {
            reasons.add(NonStartReasons.AIRPLANE_MODE);
        }

        if (!countryValidator.isValid()) {
            reasons.add(NonStartReasons.INVALID_COUNTRY);
        }

        if (!userManager.isAfterStartRecordingDate()) {
            reasons.add(NonStartReasons.USER_BEFORE_START_RECORDING_DATE);
        }
        // Zero or fewer remaining trial days counts as expired, so a trial with 0 days left
        // already blocks recording.
        if (userManager.getDaysRemainingInTrial() <= 0) {
            reasons.add(NonStartReasons.USER_AFTER_EXPIRED_DATE);
        }

        if (!configuration.isDriveDetectionAllowedByServer()) {
            reasons.add(NonStartReasons.REMOTE_DRIVE_DETECTOR_DISABLED);
        }
        if (!configuration.isDriveDetectionAllowedByClient()) {
            reasons.add(NonStartReasons.USER_DRIVE_DETECTION_DISABLED);
        }

        // Off-duty hours matter only for fleet users; other users never get FLEET_OFF_DUTY.
        if (configuration.isFleetUser()) {
            if (fleetScheduleManager.isOffDuty()) {
                reasons.add(NonStartReasons.FLEET_OFF_DUTY);
            }
        }

        // Detector-specific checks; any detector other than PHONE_ONLY or TAG adds no reason here.
        switch (configuration.getActiveDriveDetector()) {
            case PHONE_ONLY:
                if (standbyModeManager.isInStandby()) {
                    reasons.add(NonStartReasons.STANDBY_ENABLED);
                }
                if (!batteryMonitor.evaluateBatteryOk(true)) {
                    reasons.add(NonStartReasons.LOW_BATTERY);
                }
                if (BatteryOptimizationUtils.isInPowerSave(env.getContext())) {
                    reasons.add(NonStartReasons.POWER_SAVE);
                }
                break;
            case TAG:
                if (!TagUtils.isBtEnabled(env.getContext())) {
                    reasons.add(NonStartReasons.BT_DISABLED);
                }
                if (!TagUtils.hasTagBluetoothPermissions(env.getContext())) {
                    reasons.add(NonStartReasons.BT_PERMISSION);
                }
                break;
            default:
                break;
        }

        // check for background restriction
        Boolean backgroundRestricted = BatteryOptimizationUtils.isBackgroundRestricted(env.getContext());
        // A null result means the restriction state is unknown and is treated as not restricted;
        // checking null first also avoids unboxing a null Boolean.
        if (backgroundRestricted != null && backgroundRestricted) {
            reasons.add(NonStartReasons.BACKGROUND_RESTRICTED);
        }

        // report when the user is not authenticated
        if (!userManager.isAuthenticated()) {
            reasons.add(NonStartReasons.NOAUTH);
        }
        return reasons;
    }

    /**
     * Rebuilds the full list on each call, so any single reason disables recording.
     */
    public boolean isTripRecordingEnabled() {
        List<NonStartReasons> reasons = getNonStartReasons();
        return reasons.isEmpty();
    }
}
