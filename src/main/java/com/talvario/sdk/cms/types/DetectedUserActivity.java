package com.talvario.sdk.cms.types;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One activity the platform recognised, with its confidence (0-100).
 */
public class DetectedUserActivity implements Parcelable {
    public final DetectedActivityType type;
    public final int confidence;

    public DetectedUserActivity(DetectedActivityType type, int confidence) {
        this.type = type;
        this.confidence = confidence;
    }

    protected DetectedUserActivity(Parcel in) {
        type = DetectedActivityType.values()[in.readInt()];
        confidence = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type.ordinal());
        dest.writeInt(confidence);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DetectedUserActivity> CREATOR = new Creator<DetectedUserActivity>() {
        @Override
        public DetectedUserActivity createFromParcel(Parcel in) {
            return new DetectedUserActivity(in);
        }

        @Override
        public DetectedUserActivity[] newArray(int size) {
            return new DetectedUserActivity[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DetectedUserActivity)) return false;
        DetectedUserActivity that = (DetectedUserActivity) o;
        return confidence == that.confidence && type == that.type;
    }

    @Override
    public int hashCode() {
        return 31 * type.hashCode() + confidence;
    }

    @Override
    public String toString() {
        return type + ":" + confidence;
    }
}
