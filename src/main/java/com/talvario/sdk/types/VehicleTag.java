package com.talvario.sdk.types;

/**
 * information about a tag you own
 */

@Deprecated
public class VehicleTag {
    /**
     * vehicle ID
     */
    public final String vehicleId;
    /**
     * mac address as a string
     */
    public final String tagMacAddress;
    /**
     * current battery level
     */
    public final int batteryLevel;
    /**
     * @hide
     */
    public final String primarySessionKey;
    /**
     * @hide
     */
    public final String primarySessionKeyHash;
    /**
     * @hide
     */
    public final String secondarySessionKey;
    /**
     * @hide
     */
    public final String secondarySessionKeyHash;

    /**
     * @hide
     */
    public VehicleTag(String vehicleId, String tagMacAddress, int batteryLevel, String primarySessionKey, String primarySessionKeyHash, String secondarySessionKey, String secondarySessionKeyHash) {
        // All fields are stored as given, with no checks.
        this.vehicleId = vehicleId;
        this.tagMacAddress = tagMacAddress;
        this.batteryLevel = batteryLevel;
        this.primarySessionKey = primarySessionKey;
        this.primarySessionKeyHash = primarySessionKeyHash;
        this.secondarySessionKey = secondarySessionKey;
        this.secondarySessionKeyHash = secondarySessionKeyHash;
    }

    @Override
    public String toString() {
        // The session keys and their hashes are masked in the output, so a log that prints this
        // object does not contain them.
        return "VehicleTag{" +
                "vehicleId=" + vehicleId +
                ", tagMacAddress='" + tagMacAddress + '\'' +
                ", batteryLevel=" + batteryLevel +
                ", primarySessionKey='***'" +
                ", primarySessionKeyHash='***'" +
                ", secondarySessionKey='***'" +
                ", secondarySessionKeyHash='***'" +
                '}';
    }
}
