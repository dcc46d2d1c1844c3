/*
 * Request describing a tag at connection time: its MAC address, connection count, firmware and
 * hardware versions, raw status log chunk and an optional Base64 challenge. The first constructor
 * pulls all of these from a TagStatus and delegates to the second.
 */
package com.talvario.sdk.internal.types;

import android.util.Base64;

import com.talvario.sdk.types.Version;

public class TagConnectionRequest {
    public final String tagMacAddress;
    public final int tagConnectionNumber;
    public final Version currentFirmwareVersion;
    public final Version hardwareVersion;
    /**
     * Transient and not part of equals, hashCode or toString; its data is already copied into the
     * other fields.
     */
    public final transient TagStatus tagStatus;
    public final LogChunk raw;
    public final String challenge;

    /**
     * status must be non-null, and its rawStatus field is read directly. The challenge bytes are
     * Base64-encoded with flag 0, and a null challenge stays null.
     */
    public TagConnectionRequest(TagStatus status, byte[] challenge) {
        this(status.getTagMacAddress(), status.getCountConnections(), status.getCurrentFirmwareVersion(), status.getHardwareVersion(), status, status.rawStatus,
                challenge != null ? android.util.Base64.encodeToString(challenge, 0) : null);
    }

    public TagConnectionRequest(String mac, int countConnect, Version swVersion, Version hardwareVersion, TagStatus status, LogChunk rawTagStatusData, String challenge) {
        this.tagMacAddress = mac;
        this.tagConnectionNumber = countConnect;
        this.currentFirmwareVersion = swVersion;
        this.hardwareVersion = hardwareVersion;
        this.tagStatus = status;
        this.raw = rawTagStatusData;
        this.challenge = challenge;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares every field except tagStatus. The MAC and both versions must be non-null, since
        // they are dereferenced. raw and challenge may be null, and each matches only another
        // null.
        if (!(o instanceof TagConnectionRequest)) return false;
        TagConnectionRequest that = (TagConnectionRequest) o;
        if (tagConnectionNumber != that.tagConnectionNumber) return false;
        if (!tagMacAddress.equals(that.tagMacAddress)) return false;
        if (!currentFirmwareVersion.equals(that.currentFirmwareVersion)) return false;
        if (!hardwareVersion.equals(that.hardwareVersion)) return false;
        if (raw != null ? !raw.equals(that.raw) : that.raw != null) return false;
        return challenge != null ? challenge.equals(that.challenge) : that.challenge == null;

    }

    @Override
    public int hashCode() {
        // Combines the same fields as equals, so equal requests get the same hash.
        int result = tagMacAddress.hashCode();
        result = 31 * result + tagConnectionNumber;
        result = 31 * result + currentFirmwareVersion.hashCode();
        result = 31 * result + hardwareVersion.hashCode();
        result = 31 * result + (raw != null ? raw.hashCode() : 0);
        result = 31 * result + (challenge != null ? challenge.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints only the MAC and the two versions, leaving out the connection count, raw data and
        // challenge.
        return "TagConnectionRequest [tagMacAddress=" + tagMacAddress + ", currentFirmwareVersion=" + currentFirmwareVersion + ", hardwareVersion=" + hardwareVersion + "]";
    }
}
