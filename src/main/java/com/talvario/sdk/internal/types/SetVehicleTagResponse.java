/*
 * Server response that links a vehicle to a tag. It reports whether the tag can blink or beep and
 * carries instructions as a list of string-to-string maps.
 */
package com.talvario.sdk.internal.types;

import com.talvario.sdk.types.AppServerResponse;

import java.util.List;
import java.util.Map;

public class SetVehicleTagResponse extends AppServerResponse {
    /**
     * A primitive long here, unlike the boxed Long in SetVehicleTagRequest, so it cannot be null.
     */
    public final long shortVehicleId;
    public final String tagMacAddress;
    /**
     * Both flags are boxed, so each can be null as well as true or false.
     */
    public final Boolean supportsBlink;
    public final Boolean supportsBeep;
    public final List<Map<String, String>> instructions;

    public SetVehicleTagResponse(long shortVehicleId, String tagMacAddress, Boolean supportsBlink, Boolean supportsBeep, List<Map<String, String>> instructions) {
        this.shortVehicleId = shortVehicleId;
        this.tagMacAddress = tagMacAddress;
        this.supportsBlink = supportsBlink;
        this.supportsBeep = supportsBeep;
        // The instructions list is stored as given, without copying.
        this.instructions = instructions;

    }

    @Override
    public String toString() {
        return "SetVehicleTagV2Response{" +
                "shortVehicleId='" + shortVehicleId + '\'' +
                ", tagMacAddress='" + tagMacAddress + '\'' +
                ", supportsBlink=" + supportsBlink +
                ", supportsBeep=" + supportsBeep +
                ", instructions=" + instructions +
                '}';
    }
}
