package com.talvario.sdk.cms.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvario.sdk.Clock;

import java.util.ArrayList;
import java.util.List;

/**
 * A user-activity recognition result: every activity with its confidence, the most likely one and
 * the confidences the trip detectors look at.
 */
public class UserActivity implements Parcelable {
    /**
     * Wall-clock time the result was received.
     */
    public final long ts;
    public final List<DetectedUserActivity> activities;
    public final DetectedActivityType maxType;
    public final int maxConfidence;
    public final int inVehicleConfidence;
    public final int stillConfidence;

    public UserActivity(List<DetectedUserActivity> activities) {
        this(Clock.now(), activities);
    }

    private UserActivity(long ts, List<DetectedUserActivity> activities) {
        this.ts = ts;
        this.activities = activities != null ? activities : new ArrayList<>();
        DetectedActivityType max = DetectedActivityType.UNKNOWN;
        int maxConfidence = -1;
        int inVehicle = 0;
        int still = 0;
        for (DetectedUserActivity a : this.activities) {
            if (a.confidence > maxConfidence) {
                maxConfidence = a.confidence;
                max = a.type;
            }
            if (a.type == DetectedActivityType.IN_VEHICLE) {
                inVehicle = a.confidence;
            } else if (a.type == DetectedActivityType.STILL) {
                still = a.confidence;
            }
        }
        this.maxType = max;
        this.maxConfidence = Math.max(maxConfidence, 0);
        this.inVehicleConfidence = inVehicle;
        this.stillConfidence = still;
    }

    /**
     * True when the other result lists the same activities with the same confidences.
     */
    public boolean isDuplicate(UserActivity other) {
        return other != null && activities.equals(other.activities);
    }

    protected UserActivity(Parcel in) {
        this(in.readLong(), in.createTypedArrayList(DetectedUserActivity.CREATOR));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(ts);
        dest.writeTypedList(activities);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserActivity> CREATOR = new Creator<UserActivity>() {
        @Override
        public UserActivity createFromParcel(Parcel in) {
            return new UserActivity(in);
        }

        @Override
        public UserActivity[] newArray(int size) {
            return new UserActivity[size];
        }
    };

    @Override
    public String toString() {
        return "UserActivity{ts=" + ts + ", max=" + maxType + ", activities=" + activities + '}';
    }
}
