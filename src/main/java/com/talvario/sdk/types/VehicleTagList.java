package com.talvario.sdk.types;

import java.util.List;

/**
 * information about a tag that you own
 */

@Deprecated
public class VehicleTagList {
    /**
     * list of vehicle tags
     */
    public final List<VehicleTag> vehicles;

    /**
     * @hide
     */
    public VehicleTagList(List<VehicleTag> vehicles) {
        this.vehicles = vehicles;
    }

    @Override
    public String toString() {
        // The list reads as "vehicles" even though it holds tags.
        return "VehicleTagList{" +
                "vehicles=" + vehicles +
                '}';
    }
}
