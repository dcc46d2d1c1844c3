package com.talvario.sdk.cms.types;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A geofence trigger (or its error) as the platform delivered it.
 */
public class GeofenceEvent implements Parcelable {
    public static final int GEOFENCE_TRANSITION_ENTER = 1;
    public static final int GEOFENCE_TRANSITION_EXIT = 2;
    public static final int GEOFENCE_TRANSITION_DWELL = 4;
    private static final String PARKED_FENCE = "PARKED_FENCE";

    private final int errorCode;
    private final List<String> triggeringGeofenceIds;
    private final int geofenceTransition;
    private final Location triggeringLocation;

    public GeofenceEvent(int errorCode) {
        this.errorCode = errorCode;
        this.triggeringGeofenceIds = new ArrayList<>();
        this.geofenceTransition = -1;
        this.triggeringLocation = null;
    }

    public GeofenceEvent(List<String> triggeringGeofenceIds, int geofenceTransition, Location triggeringLocation) {
        this.errorCode = -1;
        this.triggeringGeofenceIds = triggeringGeofenceIds != null ? triggeringGeofenceIds : new ArrayList<>();
        this.geofenceTransition = geofenceTransition;
        this.triggeringLocation = triggeringLocation;
    }

    public boolean hasError() {
        return errorCode != -1;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public List<String> getTriggeringGeofenceIds() {
        return triggeringGeofenceIds;
    }

    public int getFenceCount() {
        return triggeringGeofenceIds.size();
    }

    public int getGeofenceTransition() {
        return geofenceTransition;
    }

    public Location getTriggeringLocation() {
        return triggeringLocation;
    }

    public boolean isParkedFence() {
        return triggeringGeofenceIds.contains(PARKED_FENCE);
    }

    protected GeofenceEvent(Parcel in) {
        errorCode = in.readInt();
        triggeringGeofenceIds = in.createStringArrayList();
        geofenceTransition = in.readInt();
        triggeringLocation = in.readParcelable(Location.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
        dest.writeStringList(triggeringGeofenceIds);
        dest.writeInt(geofenceTransition);
        dest.writeParcelable(triggeringLocation, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GeofenceEvent> CREATOR = new Creator<GeofenceEvent>() {
        @Override
        public GeofenceEvent createFromParcel(Parcel in) {
            return new GeofenceEvent(in);
        }

        @Override
        public GeofenceEvent[] newArray(int size) {
            return new GeofenceEvent[size];
        }
    };

    @Override
    public String toString() {
        return "GeofenceEvent{error=" + errorCode + ", ids=" + triggeringGeofenceIds + ", transition="
                + geofenceTransition + ", location=" + triggeringLocation + '}';
    }
}
