/*
 * Request naming a vehicle and a tag MAC address, plus a challenge string.
 */
package com.talvario.sdk.internal.types;

public class SetVehicleTagRequest {
    public final Long shortVehicleId;
    public final String tagMacAddress;
    public final String challenge;

    /**
     * The keyfobId argument is stored as shortVehicleId. It may be null, since it is a boxed Long.
     */
    public SetVehicleTagRequest(Long keyfobId, String tagMacAddress, String challenge) {
        this.shortVehicleId = keyfobId;
        this.tagMacAddress = tagMacAddress;
        this.challenge = challenge;
    }

    @Override
    public String toString() {
        // Every value is wrapped in single quotes, including the numeric id, and a null value
        // prints as 'null'.
        return "SetVehicleTagV2Request{" +
                "shortVehicleId='" + shortVehicleId + '\'' +
                ", tagMacAddress='" + tagMacAddress + '\'' +
                ", challenge='" + challenge + '\'' +
                '}';
    }
}
