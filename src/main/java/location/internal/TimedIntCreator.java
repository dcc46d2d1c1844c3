/*
 * Reads an ActivityTransitionEvent from a SafeParcel. Field 1 is the activity type, field 2 the
 * transition type and field 3 a long elapsed time; each stays 0 when missing, and unknown ids are
 * skipped.
 */
package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityTransitionEvent;

public final class TimedIntCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int activityType = 0;
        int transitionType = 0;
        long elapsedTime = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the field id in the low 16 bits, while the full header goes to
            // the reader calls, which use its upper bits for the field size.
            char c = (char) header;
            if (c == 1) {
                activityType = SafeParcelReader.readInt(parcel, header);
            } else if (c == 2) {
                transitionType = SafeParcelReader.readInt(parcel, header);
            } else if (c != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                elapsedTime = SafeParcelReader.readLong(parcel, header);
            }
        }
        // Throws if the fields did not end exactly at the object end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ActivityTransitionEvent(activityType, transitionType, elapsedTime);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ActivityTransitionEvent[size];
    }
}
