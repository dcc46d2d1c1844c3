/*
 * Loads a drive's map data from app-private storage and turns it into trip objects for display.
 * getPendingDrive streams a file of one JSON location per line from the "pending" directory,
 * keeping the whole path, a tail of at most 250 locations and a bounding box. getScoredDrive reads
 * a gzip file from the "results" directory and hands its text to parseScoredTrip, which converts
 * waypoints and passes events through. All three share the one Gson instance built in the
 * constructor, and every failure path shown logs and returns null rather than throwing.
 */
package com.talvario.sdk;

import android.content.Context;

import com.talvario.sdk.types.BoundingBox;
import com.talvario.sdk.types.CompressionType;
import com.talvario.sdk.types.DateDeserializer;
import com.talvario.sdk.types.DateSerializer;
import com.talvario.sdk.types.LatLng;
import com.talvario.sdk.types.MapEvent;
import com.talvario.sdk.types.MapEventDeserializer;
import com.talvario.sdk.types.MapScoredTrip;
import com.talvario.sdk.types.MapUnscoredTrip;
import com.talvario.sdk.types.MapWaypoint;
import com.talvario.sdk.types.SimpleLocation;
import com.talvario.sdk.types.TimeZoneDeserializer;
import com.talvario.sdk.types.TimeZoneSerializer;
import com.talvario.sdk.types.TripResultsJson;
import com.talvario.sdk.util.FileUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;

public class MapDataReader {

    private static final String TAG = "MapDataReader";

    public final Context context;

    /**
     * Built once in the constructor and reused for both the line-by-line location parsing and the
     * scored-results parsing, so every adapter registered there applies to both.
     */
    public final Gson gson;

    public MapDataReader(Context context) {
        // Date, TimeZone and MapEvent get custom adapters, so the JSON form of those types is
        // decided by those adapter classes rather than by Gson defaults.
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        builder.registerTypeAdapter(Date.class, new DateDeserializer());
        builder.registerTypeAdapter(Date.class, new DateSerializer());
        builder.registerTypeAdapter(TimeZone.class, new TimeZoneDeserializer());
        builder.registerTypeAdapter(TimeZone.class, new TimeZoneSerializer());
        builder.registerTypeAdapter(MapEvent.class, new MapEventDeserializer());
        // JSON field names are lower case with underscores
        builder.setFieldNamingPolicy(com.google.gson.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);

        gson = builder.create();
        this.context = context;
    }

    /**
     * Returns null when neither file exists or when an exception escapes the read; otherwise the
     * path holds a point for every line that parsed, while the tail holds at most the last 250
     * locations that pass checkIntegrity.
     */
    public MapUnscoredTrip getPendingDrive(String driveID) {
        Context context = this.context;
        File pendingDir = context.getDir("pending", Context.MODE_PRIVATE);
        // All four bounds stay 0 if no line parses, so an empty file yields a zero-size box at 0,0
        // together with empty lists.
        float minLat = 0, maxLat = 0, minLng = 0, maxLng = 0;
        int count = 0;
        boolean first = true;

        // Used as a sliding window: locations are appended at the end and trimmed from the front.
        ArrayDeque<SimpleLocation> locations = new ArrayDeque<>();
        ArrayList<LatLng> path = new ArrayList<>();

        try {
            // prefer the gzip file, fall back to the plain one
            boolean gzip = true;
            // The ".gz" name is tried first; only when it is absent is the bare driveID name
            // opened, and then without decompression.
            File file = new File(pendingDir, driveID + ".gz");
            if (!file.exists()) {
                gzip = false;
                file = new File(pendingDir, driveID);
                if (!file.exists()) {
                    CLog.w(TAG, "Could not find visuals file for drive " + driveID);
                    return null;
                }
            }
            InputStream is = new FileInputStream(file);
            if (gzip) {
                is = new GZIPInputStream(is);
            }
            InputStreamReader streamReader = new InputStreamReader(is);
            BufferedReader r = new BufferedReader(streamReader);
            String line = r.readLine();
            while (line != null) {
                SimpleLocation location;
                try {
                    location = gson.fromJson(line, SimpleLocation.class);

                    // keep only the most recent 250 valid locations
                    if (location.checkIntegrity()) {
                        locations.addLast(location);
                        // With 251 valid locations read, the first is dropped, leaving locations 2
                        // to 251 in read order.
                        if (locations.size() > 250) {
                            locations.removeFirst();
                        }
                    }

                    // each line is one JSON location
                    path.add(new LatLng(location.getLatitude(), location.getLongitude()));
                } catch (JsonParseException e) {
                    // A line that is not valid JSON is skipped and the next one read; the continue
                    // also keeps that line out of the bounds and the count.
                    CLog.d(TAG, "Failed to parse line from visualization file");
                    line = r.readLine();
                    continue;
                }
                try {
                    // Coordinates are narrowed to float here, so the box has float precision while
                    // the path keeps the values as returned by the location.
                    float lat = (float)location.getLatitude();
                    float lng = (float)location.getLongitude();

                    // The first parsed location seeds all four bounds; after that else-if suffices
                    // because a value above the max cannot also be below the min. For latitudes
                    // 10, 12, 8 the box ends at min 8, max 12.
                    if (first) {
                        first = false;
                        maxLat = minLat = lat;
                        maxLng = minLng = lng;
                    }
                    else {
                        if (lat > maxLat) maxLat = lat;
                        else if (lat < minLat) minLat = lat;

                        if (lng < minLng) minLng = lng;
                        else if (lng > maxLng) maxLng = lng;
                    }
                    // Counts every line that parsed, including those that failed checkIntegrity,
                    // so it can exceed the tail size.
                    count++;
                }
                catch (JsonParseException e) {
                    CLog.d(TAG, "Failed to parse line from visualization file");
                }
                line = r.readLine();
            }
            r.close();
            CLog.d(TAG, "read pending drive " + driveID + " locationCount=" + count);
        }
        catch (Exception e) {
            CLog.e(TAG, e.toString(), e);
            return null;
        }
        BoundingBox box = new BoundingBox(minLat,minLng,maxLat,maxLng);
        // Copies the deque into a list, oldest location first.
        ArrayList<SimpleLocation> tail = new ArrayList<>(locations);
        return new MapUnscoredTrip(box, tail, path);
    }

    /**
     * Returns null when the file cannot be read or reads as null; otherwise whatever
     * parseScoredTrip returns, which may itself be null.
     */
    public MapScoredTrip getScoredDrive(String driveID) {
        File resultsDir = context.getDir("results", Context.MODE_PRIVATE);
        String json;
        try {
            json = FileUtils.readFileToString(TAG, resultsDir, driveID, CompressionType.GZIP);
            CLog.i(TAG, "readFile " + driveID + " size=" + (json != null ? json.length() : -1));
        } catch (IOException e) {
            if (!driveID.contains(":")) {
                // no warning for IDs containing a colon
                CLog.w(TAG, "cannot read scored drive " + driveID + " file");
            }
            return null;
        }
        if (json == null) {
            return null;
        }
        return parseScoredTrip(driveID, json);
    }

    /**
     * Any exception during parsing, including a missing waypoints or events array that makes a
     * loop throw, is logged and turned into null. Waypoints without a timestamp are left out of
     * both the waypoint list and the path, so the two stay the same length and in the same order.
     */
    public MapScoredTrip parseScoredTrip(String driveID, String json) {
        TripResultsJson.JsonMapData data;
        try {
            ArrayList<MapWaypoint> coordinates = new ArrayList<>();
            ArrayList<LatLng> scMapTripPath = new ArrayList<>();
            float minLat = 0,maxLat = 0,  minLng = 0,maxLng = 0;
            data = gson.fromJson(json, TripResultsJson.JsonMapData.class);
            boolean first = true;

            for (TripResultsJson.JsonWaypoint w : data.waypoints) {
                if (w.ts == null) {
                    // skip waypoints without a timestamp
                    continue;
                }
                MapWaypoint waypoint = new MapWaypoint(w.lat, w.lon, w.ts, w.avg_moving_speed_kmh, w.max_speed_kmh, w.speed_limit_kmh, w.phone_motion, w.display_code, w.prepended);
                coordinates.add(waypoint);
                scMapTripPath.add(new LatLng(w.lat, w.lon));

                // Bounds are seeded and widened the same way as in getPendingDrive, but only over
                // waypoints that have a timestamp.
                if (first) {
                    first = false;
                    maxLat = minLat = w.lat;
                    maxLng = minLng = w.lon;
                }
                else {
                    if (w.lat > maxLat) maxLat = w.lat;
                    else if (w.lat < minLat) minLat = w.lat;

                    if (w.lon < minLng) minLng = w.lon;
                    else if (w.lon > maxLng) maxLng = w.lon;
                }
            }

            // log the events of the drive
            for (MapEvent e : data.events) {
                CLog.v(TAG, "event " + e);
            }

            // wpCount is the kept waypoints and ddWpCount the raw array length; the difference is
            // the number skipped for a missing timestamp.
            CLog.v(TAG, "driveID=" + driveID + " wpCount=" + coordinates.size() + " ddWpCount=" + (data.waypoints != null ? data.waypoints.length : -1));

            BoundingBox box = new BoundingBox(minLat,minLng,maxLat,maxLng);
            // The events array is passed through as parsed, without filtering.
            return new MapScoredTrip(box, data.events, coordinates, scMapTripPath);
        }
        catch (Exception e) {
            CLog.e(TAG, "cannot parse drive " + driveID + " results", e);
            return null;
        }
    }
}
