package com.talvario.sdk.cms.types;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Entering or leaving an activity, stamped with the elapsed-realtime milliseconds it happened at.
 */
public class UserActivityTransition implements Parcelable {
    public final UserActivityTransitionType transitionType;
    public final DetectedActivityType activityType;
    public final long elapsedRealtime;

    public UserActivityTransition(UserActivityTransitionType transitionType, DetectedActivityType activityType,
                                  long elapsedRealtime) {
        this.transitionType = transitionType;
        this.activityType = activityType;
        this.elapsedRealtime = elapsedRealtime;
    }

    public long getAgeInSeconds(long nowElapsedRealtime) {
        return (nowElapsedRealtime - elapsedRealtime) / 1000;
    }

    protected UserActivityTransition(Parcel in) {
        transitionType = UserActivityTransitionType.values()[in.readInt()];
        activityType = DetectedActivityType.values()[in.readInt()];
        elapsedRealtime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(transitionType.ordinal());
        dest.writeInt(activityType.ordinal());
        dest.writeLong(elapsedRealtime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserActivityTransition> CREATOR = new Creator<UserActivityTransition>() {
        @Override
        public UserActivityTransition createFromParcel(Parcel in) {
            return new UserActivityTransition(in);
        }

        @Override
        public UserActivityTransition[] newArray(int size) {
            return new UserActivityTransition[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserActivityTransition)) return false;
        UserActivityTransition that = (UserActivityTransition) o;
        return elapsedRealtime == that.elapsedRealtime && transitionType == that.transitionType
                && activityType == that.activityType;
    }

    @Override
    public int hashCode() {
        return (transitionType.hashCode() * 31 + activityType.hashCode()) * 31 + Long.hashCode(elapsedRealtime);
    }

    @Override
    public String toString() {
        return "UserActivityTransition{" + transitionType + " " + activityType + " at " + elapsedRealtime + '}';
    }
}
