/*
 * Holds one immutable snapshot of SDK runtime conditions: mobile-services versions and status
 * strings, foreground and app-importance state, two received timestamps, power and standby
 * conditions, location and activity-recognition permission states, and four extra boxed flags. The
 * constructor copies each argument into its matching final field with no checks or conversion.
 * toString renders the fields as bracketed name=value text for logging.
 */
package com.talvario.sdk.tuple;

import com.talvario.sdk.types.AppImportance;
import com.talvario.sdk.types.Device;

public class SdkConfigTuple extends Tuple {
    /**
     * Boxed fields such as this accept null, which is stored as given and printed as the word
     * null.
     */
    public final Integer googlePlayServicesVersion;
    public final String googlePlayStatus;
    public final Integer huaweiMobileServicesVersion;
    public final String huaweiMobileServicesStatus;
    public final boolean fgPref;
    public final AppImportance appImportance;
    public final boolean inFg;
    /**
     * Both timestamps are stored exactly as passed; no clock or unit conversion happens here.
     */
    public final long uaReceivedTs;
    public final long locReceivedTs;
    public final boolean svcRunning;
    public final boolean deviceStill;
    public final boolean phoneLowBattery;
    /**
     * These boxed power and standby fields can be null as well as true or false, unlike the
     * primitive fgPref, inFg, svcRunning, deviceStill, phoneLowBattery and powerSave.
     */
    public final Boolean ignBatteryOpt;
    public final Boolean doze;
    public final String appStandbyBucket;
    public final Boolean appInactive;
    public final Boolean bgRestricted;
    public final boolean powerSave;
    /**
     * Permission states are kept separately for the network and GPS providers, both of type
     * Device.LocationPermissionState.
     */
    public final Device.LocationPermissionState netloc;
    public final Device.LocationPermissionState gps;
    public final boolean activityRecognitionPermission;
    public final Boolean autoRevokeWhitelisted;
    /**
     * The four trailing flags are boxed Booleans stored as given and may be null like the others.
     */
    public final Boolean geminiEnablePersonalTimeVideoOutward;
    public final Boolean geminiEnableRiderIncidentAutorespond;
    public final Boolean geminiEnableNotificationForIncidents;
    public final Boolean geminiEnablePersonalTimeVideoInward;

    /**
     * Takes 26 positional arguments, and many neighbors share a type (runs of Boolean and boolean,
     * two long timestamps, two permission states), so swapping two still compiles and only shows
     * up as wrong values.
     */
    public SdkConfigTuple(
            Integer googlePlayServicesVersion,
            String googlePlayStatus,
            Integer huaweiMobileServicesVersion,
            String huaweiMobileServicesStatus,
            boolean fgPref,
            AppImportance appImportance,
            boolean inFg,
            long uaReceivedTs,
            long locReceivedTs,
            boolean svcRunning,
            boolean deviceStill,
            boolean phoneLowBattery,
            Boolean ignBatteryOpt,
            Boolean doze,
            String appStandbyBucket,
            Boolean appInactive,
            Boolean bgRestricted,
            boolean powerSave,
            Device.LocationPermissionState netloc,
            Device.LocationPermissionState gps,
            boolean activityRecognitionPermission,
            Boolean autoRevokeWhitelisted,
            Boolean geminiEnablePersonalTimeVideoOutward,
            Boolean geminiEnableRiderIncidentAutorespond,
            Boolean geminiEnableNotificationForIncidents,
            Boolean geminiEnablePersonalTimeVideoInward) {
        this.googlePlayServicesVersion = googlePlayServicesVersion;
        this.googlePlayStatus = googlePlayStatus;
        this.huaweiMobileServicesVersion = huaweiMobileServicesVersion;
        this.huaweiMobileServicesStatus = huaweiMobileServicesStatus;
        this.fgPref = fgPref;
        this.appImportance = appImportance;
        this.inFg = inFg;
        this.uaReceivedTs = uaReceivedTs;
        this.locReceivedTs = locReceivedTs;
        this.svcRunning = svcRunning;
        this.deviceStill = deviceStill;
        this.phoneLowBattery = phoneLowBattery;
        this.ignBatteryOpt = ignBatteryOpt;
        this.doze = doze;
        this.appStandbyBucket = appStandbyBucket;
        this.appInactive = appInactive;
        this.bgRestricted = bgRestricted;
        this.powerSave = powerSave;
        this.netloc = netloc;
        this.gps = gps;
        this.activityRecognitionPermission = activityRecognitionPermission;
        this.autoRevokeWhitelisted = autoRevokeWhitelisted;
        this.geminiEnablePersonalTimeVideoOutward = geminiEnablePersonalTimeVideoOutward;
        this.geminiEnableRiderIncidentAutorespond = geminiEnableRiderIncidentAutorespond;
        this.geminiEnableNotificationForIncidents = geminiEnableNotificationForIncidents;
        this.geminiEnablePersonalTimeVideoInward = geminiEnablePersonalTimeVideoInward;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("[");
        sb.append("googlePlayServicesVersion=").append(googlePlayServicesVersion);
        // String fields are wrapped in single quotes with no escaping, so null prints as 'null'.
        sb.append(", googlePlayStatus='").append(googlePlayStatus).append('\'');
        sb.append(", huaweiMobileServicesVersion=").append(huaweiMobileServicesVersion);
        sb.append(", huaweiMobileServicesStatus='").append(huaweiMobileServicesStatus).append('\'');
        sb.append(", fgPref=").append(fgPref);
        sb.append(", appImportance=").append(appImportance);
        sb.append(", inFg=").append(inFg);
        sb.append(", uaReceivedTs=").append(uaReceivedTs);
        sb.append(", locReceivedTs=").append(locReceivedTs);
        sb.append(", svcRunning=").append(svcRunning);
        sb.append(", deviceStill=").append(deviceStill);
        sb.append(", phoneLowBattery=").append(phoneLowBattery);
        sb.append(", ignBatteryOpt=").append(ignBatteryOpt);
        sb.append(", doze=").append(doze);
        sb.append(", appStandbyBucket='").append(appStandbyBucket).append('\'');
        sb.append(", appInactive=").append(appInactive);
        sb.append(", bgRestricted=").append(bgRestricted);
        sb.append(", powerSave=").append(powerSave);
        sb.append(", netloc=").append(netloc);
        sb.append(", gps=").append(gps);
        sb.append(", activityRecognitionPermission=").append(activityRecognitionPermission);
        sb.append(", autoRevokeWhitelisted=").append(autoRevokeWhitelisted);
        sb.append(", geminiEnablePersonalTimeVideoOutward=")
                .append(geminiEnablePersonalTimeVideoOutward);
        sb.append(", geminiEnableRiderIncidentAutorespond=")
                .append(geminiEnableRiderIncidentAutorespond);
        sb.append(", geminiEnableNotificationForIncidents=")
                .append(geminiEnableNotificationForIncidents);
        sb.append(']');
        return sb.toString();
    }
}
