/*
 * Reads a LocationRequest from a SafeParcel using the reader in the safeparcel package. Field 1 is
 * a boolean, fields 2 and 4 are longs, field 3 is a float and field 5 is an int, and unknown ids
 * are skipped.
 */
package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class LocationRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults for absent fields are enabled true, period 50, minChange 0, expiration
        // Long.MAX_VALUE and maxUpdates Integer.MAX_VALUE. A parcel carrying only field 2 still
        // yields an enabled request with the largest expiration and update count.
        long periodMillis = 50;
        float minChange = 0.0f;
        long expiration = Long.MAX_VALUE;
        int maxUpdates = Integer.MAX_VALUE;
        boolean enabled = true;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    periodMillis = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    minChange = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 4:
                    expiration = SafeParcelReader.readLong(parcel, header);
                    break;
                case 5:
                    maxUpdates = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor takes enabled, from field 1, first and then the other fields in id
        // order.
        return new LocationRequest(enabled, periodMillis, minChange, expiration, maxUpdates);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationRequest[size];
    }
}
