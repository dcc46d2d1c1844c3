/*
 * Reads an ActivityTransitionRequest from a SafeParcel. Field 1 holds the transitions, field 2 a
 * tag, field 3 the client identities and field 4 a second tag, and unknown ids are skipped.
 */
package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;

public final class LocationAvailabilityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // All four values start as null and stay null when their field is missing from the parcel.
        ArrayList transitions = null;
        String tag = null;
        ArrayList clients = null;
        String contextTag = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char c = (char) header;
            if (c == 1) {
                transitions = SafeParcelReader.createTypedList(parcel, header, ActivityTransition.CREATOR);
            } else if (c == 2) {
                tag = SafeParcelReader.createString(parcel, header);
            } else if (c == 3) {
                clients = SafeParcelReader.createTypedList(parcel, header, ClientIdentity.CREATOR);
            } else if (c != 4) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                contextTag = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor arguments follow field ids 1 to 4 in order.
        return new ActivityTransitionRequest(transitions, tag, clients, contextTag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ActivityTransitionRequest[size];
    }
}
