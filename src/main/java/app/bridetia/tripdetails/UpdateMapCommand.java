/*
 * Immutable command carrying a trip's details together with the polylines and markers to draw for
 * it; TripMapRenderer reads the lines and markers and adds each one to the map.
 */
package app.bridetia.tripdetails;

import app.transport.TripDetails;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateMapCommand extends TripDetailCommand {
    public final TripDetails tripDetails;
    public final List<PolylineOptions> lines;
    public final List<MarkerOptions> markers;

    /**
     * Only tripDetails is required; lines or markers may be null, and a null list is skipped when
     * the map is drawn.
     */
    public UpdateMapCommand(TripDetails tripDetails, List<PolylineOptions> lines, List<MarkerOptions> markers) {
        super(null);
        Intrinsics.checkNotNullParameter(tripDetails, "tripDetails");
        this.tripDetails = tripDetails;
        this.lines = lines;
        this.markers = markers;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateMapCommand)) {
            return false;
        }
        UpdateMapCommand other = (UpdateMapCommand) obj;
        // All three fields must match, the lists by their own equals, and a null matches only a
        // null.
        if (!Intrinsics.areEqual(this.tripDetails, other.tripDetails)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lines, other.lines)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.markers, other.markers)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is (details * 31 + lines) * 31 + markers, with null lists as 0; for example,
        // hashes 2, null and 5 give (62 + 0) * 31 + 5 = 1927.
        int hashCode = this.tripDetails.hashCode() * 31;
        List<PolylineOptions> list = this.lines;
        int i = 0;
        int hashCode2 = (hashCode + (list == null ? 0 : list.hashCode())) * 31;
        List<MarkerOptions> list2 = this.markers;
        if (list2 != null) {
            i = list2.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("UpdateMap(tripDetails=");
        sb.append(this.tripDetails);
        sb.append(", lines=");
        sb.append(this.lines);
        sb.append(", markers=");
        return sb.append(this.markers).append(')').toString();
    }
}
