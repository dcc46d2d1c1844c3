/*
 * Containers that mirror the JSON of a trip's results. JsonMapData holds trip-level values
 * (processing sequence, map-matched distance, star rating, time zone, start and end times) plus an
 * array of JsonWaypoint points and a list of MapEvent. Field names follow the JSON's snake_case so
 * Gson maps them directly, except tz, which is bound to "utc_offset". Both classes are non-static
 * inner classes, so constructing one in code needs an enclosing TripResultsJson instance.
 */
package com.talvario.sdk.types;

import com.google.gson.annotations.SerializedName;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class TripResultsJson {
  public class JsonWaypoint {
    public final float lat;
    public final float lon;
    public final Date ts;
    public final double avg_moving_speed_kmh;
    public final double max_speed_kmh;
    public final double speed_limit_kmh;
    public final int phone_motion;
    /**
     * Printed with Arrays.toString so the codes themselves appear in the text, not the array's
     * identity.
     */
    public final int[] display_code;
    public final boolean prepended;

    public JsonWaypoint(float lat, float lon, Date ts, double avg_moving_speed_kmh, double max_speed_kmh, double speed_limit_kmh, int phone_motion, int[] display_code, boolean prepended) {
      this.lat = lat;
      this.lon = lon;
      this.ts = ts;
      this.avg_moving_speed_kmh = avg_moving_speed_kmh;
      this.max_speed_kmh = max_speed_kmh;
      this.speed_limit_kmh = speed_limit_kmh;
      this.phone_motion = phone_motion;
      this.display_code = display_code;
      this.prepended = prepended;
    }

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("JsonWaypoint [");
      sb.append("lat=").append(lat);
      sb.append(", lon=").append(lon);
      sb.append(", ts=").append(ts);
      sb.append(", avg_moving_speed_kmh=").append(avg_moving_speed_kmh);
      sb.append(", max_speed_kmh=").append(max_speed_kmh);
      sb.append(", speed_limit_kmh=").append(speed_limit_kmh);
      sb.append(", phone_motion=").append(phone_motion);
      sb.append(", display_code=").append(Arrays.toString(display_code));
      sb.append(", prepended=").append(prepended);
      sb.append("]");
      return sb.toString();
    }
  }

  public class JsonMapData {
    public final long processing_sequence;
    public final float distance_mapmatched_km;
    public final float star_rating;
    /**
     * Read from the "utc_offset" key; offsets in the "-04:30:00" form are the shape
     * TimeZoneDeserializer converts.
     */
    @SerializedName("utc_offset")
    public final TimeZone tz;
    public final Date start_ts;
    public final Date end_ts;
    public final JsonWaypoint[] waypoints;
    public final List<MapEvent> events;

    public JsonMapData(long processing_sequence, float distance_mapmatched_km, float star_rating, TimeZone tz, Date start_ts, Date end_ts, JsonWaypoint[] waypoints, List<MapEvent> events) {
      this.processing_sequence = processing_sequence;
      this.distance_mapmatched_km = distance_mapmatched_km;
      this.star_rating = star_rating;
      this.tz = tz;
      this.start_ts = start_ts;
      this.end_ts = end_ts;
      this.waypoints = waypoints;
      this.events = events;
    }

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("ViewDriveData [");
      sb.append("processing_sequence=").append(processing_sequence);
      sb.append(", distance_mapmatched_km=").append(distance_mapmatched_km);
      sb.append(", star_rating=").append(star_rating);
      sb.append(", tz=").append(tz);
      sb.append(", start_ts=").append(start_ts);
      sb.append(", end_ts=").append(end_ts);
      sb.append(", waypoints=").append(Arrays.toString(waypoints));
      // The events list is left out of the text; only its label is printed.
      sb.append(", events=]");
      return sb.toString();
    }
  }
}
