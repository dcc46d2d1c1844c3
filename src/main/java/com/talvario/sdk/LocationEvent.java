/*
 * Pairs a drive id with a location; a null location marks that drive's end.
 */
package com.talvario.sdk;

import com.talvario.sdk.types.SimpleLocation;

class LocationEvent {

    public final String driveId;
    public final SimpleLocation location;


    public LocationEvent(String driveId, SimpleLocation location) {
        this.driveId = driveId;
        this.location = location;
    }
}
