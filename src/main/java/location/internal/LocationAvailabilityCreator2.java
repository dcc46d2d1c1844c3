package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationAvailability;

import safeparcel.ParcelReader;

public final class LocationAvailabilityCreator2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.validateObjectHeader(parcel);
        int status = 1000;
        long elapsedTime = 0;
        ServiceDefinitionAD[] serviceDefinitionADArr = null;
        int location = 1;
        int availability = 1;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id; unknown ids are skipped.
            switch ((char) readInt) {
                case '\u0001':
                    location = ParcelReader.readInt(parcel, readInt);
                    break;
                case '\u0002':
                    availability = ParcelReader.readInt(parcel, readInt);
                    break;
                case '\u0003':
                    elapsedTime = ParcelReader.readLong(parcel, readInt);
                    break;
                case '\u0004':
                    status = ParcelReader.readInt(parcel, readInt);
                    break;
                case '\u0005':
                    serviceDefinitionADArr = ParcelReader.readTypedArray(parcel, readInt, ServiceDefinitionAD.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, validateObjectHeader);
        return new LocationAvailability(status, location, availability, elapsedTime, serviceDefinitionADArr);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationAvailability[size];
    }
}
