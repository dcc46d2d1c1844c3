package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import safeparcel.ParcelReader;

public final class LocationRequestCreator2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.validateObjectHeader(parcel);
        long interval = 3600000;
        long fastInterval = 600000;
        boolean explicitInterval = false;
        int location = 102;
        long expiration = Long.MAX_VALUE;
        long maxWait = 0;
        float minDistance = 0.0f;
        int maxUpdates = Integer.MAX_VALUE;
        boolean waitForAccuracy = false;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id; unknown ids are skipped.
            switch ((char) readInt) {
                case '\u0001':
                    location = ParcelReader.readInt(parcel, readInt);
                    break;
                case '\u0002':
                    interval = ParcelReader.readLong(parcel, readInt);
                    break;
                case '\u0003':
                    fastInterval = ParcelReader.readLong(parcel, readInt);
                    break;
                case '\u0004':
                    explicitInterval = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case '\u0005':
                    expiration = ParcelReader.readLong(parcel, readInt);
                    break;
                case '\u0006':
                    maxUpdates = ParcelReader.readInt(parcel, readInt);
                    break;
                case '\u0007':
                    minDistance = ParcelReader.readFloat(parcel, readInt);
                    break;
                case '\b':
                    maxWait = ParcelReader.readLong(parcel, readInt);
                    break;
                case '\t':
                    waitForAccuracy = ParcelReader.readBoolean(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, validateObjectHeader);
        return new LocationRequest(location, interval, fastInterval, explicitInterval, expiration, maxUpdates, minDistance, maxWait, waitForAccuracy);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationRequest[size];
    }
}
