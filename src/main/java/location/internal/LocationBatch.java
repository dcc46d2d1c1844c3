/*
 * Immutable holder for a priority, an interval, a geofence list and a last location.
 */
package location.internal;

import android.location.Location;

import com.google.android.gms.location.Geofence;

import java.util.List;

public class LocationBatch {
  public final int interval;
  public final int priority;
  public final List<Geofence> locations;
  public final Location lastLocation;

  /**
   * The parameters take priority first and then interval, the reverse of the field declarations,
   * so callers must not swap them.
   */
  public LocationBatch(int priority, int interval, List<Geofence> locations, Location lastLocation) {
    this.priority = priority;
    this.interval = interval;
    this.locations = locations;
    this.lastLocation = lastLocation;
  }
}
