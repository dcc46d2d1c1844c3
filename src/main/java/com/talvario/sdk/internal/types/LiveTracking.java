/*
 * Live-tracking payload for a drive, in one of two shapes. One is a driving-state report with
 * location and inDriving. The other is a tag report with MAC address, connection number and
 * connected flag. Fields of the other shape stay null, so serializers that skip nulls emit only
 * the chosen shape.
 */
package com.talvario.sdk.internal.types;

public class LiveTracking {
    public final String driveId;
    public final String tagMacAddress;
    /**
     * Boxed so it can be null in the driving-state shape.
     */
    public final Boolean connected;
    private final LiveTrackingLocation location;
    private final Boolean inDriving;
    private final Integer tagConnectionNumber;

    /**
     * Driving-state shape; the tag fields stay null.
     */
    public LiveTracking(String driveId, LiveTrackingLocation location, boolean inDriving) {
        this.driveId = driveId;
        this.location = location;
        this.inDriving = inDriving;
        this.tagMacAddress = null;
        this.tagConnectionNumber = null;
        this.connected = null;
    }

    /**
     * Tag shape; inDriving stays null, and the primitive arguments are boxed.
     */
    public LiveTracking(String driveId, LiveTrackingLocation location, String tagMacAddress, int tagConnectionNumber, boolean connected) {
        this.driveId = driveId;
        this.location = location;
        this.tagMacAddress = tagMacAddress;
        this.tagConnectionNumber = tagConnectionNumber;
        this.connected = connected;
        this.inDriving = null;
    }

    @Override
    public String toString() {
        return "LiveTracking{" +
                "driveId='" + driveId + '\'' +
                ", inDriving=" + inDriving +
                ", tagMacAddress='" + tagMacAddress + '\'' +
                ", tagConnectionNumber=" + tagConnectionNumber +
                ", connected=" + connected +
                ", location=" + location +
                '}';
    }

}
