/*
 * Pairs a list of processed trip summaries with a tag MAC address; Gson reads and writes the list
 * under the JSON name "trips".
 */
package com.talvario.sdk.types;

import java.util.List;

import com.google.gson.annotations.SerializedName;
public class TripList {
    public final String tagMacAddress;
    @SerializedName("trips")
    final public List<ProcessedTripSummary> trips;

    public TripList(List<ProcessedTripSummary> trips, String tagMacAddress) {
        this.trips = trips;
        this.tagMacAddress = tagMacAddress;
    }
}
