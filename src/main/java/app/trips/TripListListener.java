package app.trips;

import app.transport.TransportationMode;

/**
 * Callbacks for interactions with trip list items
 */
public interface TripListListener {
    /**
     * Each callback receives the hash identifying the list item along with the action data.
     */
    void onTransportationModeSelected(String hash, TransportationMode mode);

    void onTripSummaryClicked(String hash, TripListItem.TripSummaryItem tripItem);

    void onTripSelected(String hash);
}
