package com.talvario.sdk.types;

/**
 * Follows a vehicle-tag linking session started with VehicleTagLinker.beginLinkingTag.
 */
public interface VehicleTagLinkingListener {
    /**
     * A tag was found; the user should confirm it (the tag can beep and/or blink to be told apart).
     */
    void onTagLinkingConfirm(String tagMacAddress, boolean canBeep, boolean canBlink);

    void onTagLinkingComplete(Long shortVehicleId, String tagMacAddress);

    void onTagLinkingFailed(Long shortVehicleId, String tagMacAddress, VehicleTagLinkingError error);
}
