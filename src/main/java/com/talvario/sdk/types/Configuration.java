package com.talvario.sdk.types;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Settings come from the client, the server and defaults; many flags have a ByClient, a ByServer
 * and a combined form.
 */
public interface Configuration{


    String getApiKey();
    void setUserPreferenceForServiceForeground(boolean foregroundNotification);
    boolean isUserPreferenceServiceForeground();
    boolean isFleetUser();
    DriveDetectorType getActiveDriveDetector();
    boolean isRunningServiceInForegroundPreferred();
    void onLocationPermissionGranted();
    boolean setActiveDriveDetector(DriveDetectorType detectorType);
    boolean isNoLoEnabledByClient();
    boolean isSvrEnabledByClient();
    boolean isNoLoEnabledByServer();
    boolean isSvrEnabledByServer();
    /**
     * The combined form is separate from the client and server forms; which of the two it follows
     * is left to the implementation.
     */
    boolean isNoLoEnabled();
    boolean isSvrEnabled();
    void setServerConfiguration(HashMap<String,String> configuration);
    Set<String> getValidCountries();
    boolean doesServiceRunInBackground();
    boolean isUploadOnWifiOnly();
    void enableVerboseLogcat(boolean enable);
    void enableToasts(boolean enable);
    boolean canShowToasts();
    boolean isDriveDetectionAllowedByServer();
    boolean isDriveDetectionAllowedByClient();
    /**
     * The reason string goes along with the allowed flag, so the cause of turning off drive
     * detection can be recorded.
     */
    void setDriveDetectionAllowedByClient(boolean allowed, String reason);
    void setNoLoEnabledByClient(boolean allowed);
    void setSvrEnabledByClient(boolean allowed);
    /**
     * When overrideExisting is false, the defaults are meant only for keys not already set.
     */
    void setConfigurationDefaults(HashMap<String,Object> defaults, boolean overrideExisting);
    void setRunServiceInBackground(boolean isBackground);
    void customizeService(ServiceConfiguration configuration);
    void setUploadOnWifiOnly(boolean wifiOnly);

    /**
     * Configuring the SDK to record only Bicycling trips.
     * @param recordOnlyBicyclingTrips Boolean flag to enable the SDK bicycling trip only mode.
     */
    void setRecordBicycleTrips(boolean recordOnlyBicyclingTrips);

    /**
     * Check whether the SDK is restricting the recording of trips to Bicycling activity type only.
     * @return True if this mode is active, False otherwise.
     */
    boolean isRecordBicycleTrips();

    String getEndpoint();
    String getDeviceID();
    String getSdkVersion();
    @Deprecated
    String getAppVersion();
    String getProdVersionOrDev();
    @Deprecated
    void setAppVersion(String appVersion);
    int getVersionCode();
    boolean isReleaseMode();

    /**
     * @return true if custom drive ID is enabled.
     */
    boolean isCustomDriveIdEnabled();

    /**
     * Check whether an API key has been provided.
     * @return True if an API key is present, False otherwise
     */
    boolean hasApiKey();

    @Deprecated
    void reinitialize();

    boolean isLogcatVerbose();

    boolean isServiceForegroundForced();

    List<Short> getTagCompanyIds();
    int getMinBatteryLevelToStartTrip();

    TagEncryptionMode getTagEncryptionMode();

    /**
     * The override is a raw byte array, so a caller that changes the array after setting it may
     * change the stored value.
     */
    byte[] getOverrideTagUuid();

    void setOverrideTagUuid(byte[] uuid);

    boolean isManualRecordEnabled();
}
