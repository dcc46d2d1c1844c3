package com.talvario.sdk.types;

import com.google.gson.JsonObject;
import java.util.Date;

/**
 * Event location and measurements; eventType is worked out once from rawEventId in the
 * constructor.
 */
public class MapEvent {

    public final Date ts;
    public final double lat;
    public final double lon;
    public final double value;

    public final JsonObject json;
    public final int rawEventId;

    /**
     * this field contains the speed at the moment of event detection
     */
    public final double speedKmh;

    /**
     * this field contains the speed limit at the moment of event detection
     */
    public final double speedLimitKmh;
    /**
     * this field indicates whether the event is severe
     */
    public final boolean isSevere;

    /**
     * Stored privately with no getter, and left out of toString.
     */
    private boolean isHarsh;
    private boolean isMinor;

    /**
     * this field contains the duration of the event
     */
    public final float durationSec;
    /**
     * this field contains the delta speed of the event
     */
    public final float speedDeltaKmh;
    /**
     * this field contains the duration over which the speed delta occurred
     */
    public final float durationForSpeedDeltaSec;
    /**
     * this field contains the turn rate of the event
     */
    public final float turnDps;

    /** event type derived from the raw event id */
    public final MapEventType eventType;

    public MapEvent(Date ts, double lat, double lon, double value, double speedKmh,
                    double speedLimitKmh, boolean isSevere, boolean isHarsh, boolean isMinor, float durationSec,
                    float speedDeltaKmh, float durationForSpeedDeltaSec, float turnDps, int rawEventId,
                    JsonObject json) {
        this.ts = ts;
        this.lat = lat;
        this.lon = lon;
        this.value = value;
        this.speedKmh = speedKmh;
        this.speedLimitKmh = speedLimitKmh;
        this.isSevere = isSevere;
        this.isHarsh = isHarsh;
        this.isMinor = isMinor;
        this.durationSec = durationSec;
        this.speedDeltaKmh = speedDeltaKmh;
        this.durationForSpeedDeltaSec = durationForSpeedDeltaSec;
        this.turnDps = turnDps;
        this.rawEventId = rawEventId;
        this.json = json;

        // Ids outside the listed cases stay UNKNOWN, so new raw ids need a case here.
        MapEventType eventType = MapEventType.UNKNOWN;
        switch (rawEventId)
        {
            // Raw ids 1 and 6 both map to PHONE_MOVED.
            case 1:
            case 6:
                eventType = MapEventType.PHONE_MOVED;
                break;
            case 2:
                eventType = MapEventType.HARD_BRAKE;
                break;
            case 3:
                eventType = MapEventType.HARD_TURN;
                break;
            case 4:
                eventType = MapEventType.HARD_ACCEL;
                break;
            case 5:
                eventType = MapEventType.SPEEDING;
                break;
            case 7:
                eventType = MapEventType.CALLING;
                break;
            case 8:
                eventType = MapEventType.TAPPING;
                break;
        }
        this.eventType = eventType;
    }

    @Override
    public String toString() {
        // The json payload and the harsh and minor flags are not printed.
        return "MapEvent{" +
                "ts=" + ts +
                ", lat=" + lat +
                ", lon=" + lon +
                ", value=" + value +
                ", speedKmh=" + speedKmh +
                ", speedLimitKmh=" + speedLimitKmh +
                ", isSevere=" + isSevere +
                ", durationSec=" + durationSec +
                ", speedDeltaKmh=" + speedDeltaKmh +
                ", durationForSpeedDeltaSec=" + durationForSpeedDeltaSec +
                ", turnDps=" + turnDps +
                ", eventType=" + eventType +
                ", rawEventId=" + rawEventId +
                '}';
    }
}
