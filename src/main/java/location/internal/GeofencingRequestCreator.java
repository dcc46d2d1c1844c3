/*
 * Rebuilds a GeofencingRequest from a SafeParcel. It reads field headers until the object's end
 * position, fills each known field by its id and skips the rest. Fields that are absent keep their
 * defaults.
 */
package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzdh;

public final class GeofencingRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList geofences = null;
        // An absent tag field gives an empty string. Absent geofences and attribution tag stay
        // null, and the trigger stays 0.
        String tag = "";
        String attributionTag = null;
        int initialTrigger = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast keeps the low 16 bits of the header, which hold the field id.
            char c = (char) header;
            if (c == 1) {
                geofences = SafeParcelReader.createTypedList(parcel, header, zzdh.CREATOR);
            } else if (c == 2) {
                initialTrigger = SafeParcelReader.readInt(parcel, header);
            } else if (c == 3) {
                tag = SafeParcelReader.createString(parcel, header);
            } else if (c != 4) {
                // Skipping unknown ids lets a parcel that carries extra fields still be read.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                attributionTag = SafeParcelReader.createString(parcel, header);
            }
        }
        // Throws if reading did not end exactly at the object end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new GeofencingRequest(geofences, initialTrigger, tag, attributionTag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GeofencingRequest[size];
    }
}
