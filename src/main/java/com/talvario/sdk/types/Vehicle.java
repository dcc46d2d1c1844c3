/*
 * Holds one vehicle record and moves it between Android components as a Parcelable. The id, the
 * effective and expiration dates, and the tag fields are fixed at construction, while the
 * descriptive fields such as registration, nickname and type stay public and mutable. equals and
 * hashCode cover all twenty fields, so two records are equal only when every field matches.
 * writeToParcel and the Parcel constructor must write and read the fields in the same order and
 * with matching helpers, because the parcel carries no field names.
 */
package com.talvario.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvario.sdk.util.ParcelUtils;

import java.util.Date;

public class Vehicle implements Parcelable {
    /**
     * Final fields are set once by either constructor. The rest can change after construction,
     * which also changes the equals and hashCode results, so a Vehicle must not be altered while
     * it is a map key or set element.
     */
    public final long shortVehicleId;
    public final Date effectiveDate;
    public final Date expirationDate;

    public String vehicleId;
    public String registration;
    public String vin;
    public String make;
    public String model;
    public String nickname;
    public float powerRatio;
    public VehicleType vehicleType;
    public boolean allowAllDrivers;
    public long primaryDriverShortUserId;
    public int iconId;
    public String policyNumber;
    public String groupId;

    public final String tagMacAddress;
    public final Date tagLinkDate;
    public final boolean tagIsActive;
    public final Date startRecordingDate;


    /**
     * Assigns each argument straight to its field with no checks, so null strings, null dates and
     * a null vehicleType are all accepted and are handled by the null-aware equals and hashCode.
     */
    public Vehicle(long shortVehicleId, String vehicleId, String registration, String vin, String make, String model, String nickname, float powerRatio, VehicleType vehicleType, boolean allowAllDrivers, long primaryDriverShortUserId, int iconId, String policyNumber, String groupId, String tagMacAddress, Date tagLinkDate, boolean tagIsActive, Date effectiveDate, Date expirationDate, Date startRecordingDate) {
        this.shortVehicleId = shortVehicleId;
        this.vehicleId = vehicleId;
        this.registration = registration;
        this.vin = vin;
        this.make = make;
        this.model = model;
        this.nickname = nickname;
        this.powerRatio = powerRatio;
        this.vehicleType = vehicleType;
        this.allowAllDrivers = allowAllDrivers;
        this.primaryDriverShortUserId = primaryDriverShortUserId;
        this.iconId = iconId;
        this.policyNumber = policyNumber;
        this.groupId = groupId;
        this.tagMacAddress = tagMacAddress;
        this.tagLinkDate = tagLinkDate;
        this.tagIsActive = tagIsActive;
        this.effectiveDate = effectiveDate;
        this.expirationDate = expirationDate;
        this.startRecordingDate = startRecordingDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class rather than instanceof, so a subclass instance never
        // equals a plain Vehicle.
        if (o == null || Vehicle.class != o.getClass()) return false;

        Vehicle that = (Vehicle) o;

        if (shortVehicleId != that.shortVehicleId) return false;
        // Float.compare is used instead of != so that two NaN ratios count as equal; it also
        // treats 0.0f and -0.0f as different.
        if (Float.compare(that.powerRatio, powerRatio) != 0) return false;
        if (allowAllDrivers != that.allowAllDrivers) return false;
        if (primaryDriverShortUserId != that.primaryDriverShortUserId)
            return false;
        if (iconId != that.iconId) return false;
        if (tagIsActive != that.tagIsActive) return false;
        // Each object-field check treats two nulls as equal, and a null against a non-null as
        // unequal.
        if (vehicleId != null ? !vehicleId.equals(that.vehicleId) : that.vehicleId != null)
            return false;
        if (registration != null ? !registration.equals(that.registration) : that.registration != null)
            return false;
        if (vin != null ? !vin.equals(that.vin) : that.vin != null)
            return false;
        if (make != null ? !make.equals(that.make) : that.make != null)
            return false;
        if (model != null ? !model.equals(that.model) : that.model != null)
            return false;
        if (nickname != null ? !nickname.equals(that.nickname) : that.nickname != null)
            return false;
        // vehicleType is an enum, so comparing references is enough here.
        if (vehicleType != that.vehicleType) return false;
        if (policyNumber != null ? !policyNumber.equals(that.policyNumber) : that.policyNumber != null)
            return false;
        if (groupId != null ? !groupId.equals(that.groupId) : that.groupId != null)
            return false;
        if (tagMacAddress != null ? !tagMacAddress.equals(that.tagMacAddress) : that.tagMacAddress != null)
            return false;
        if (tagLinkDate != null ? !tagLinkDate.equals(that.tagLinkDate) : that.tagLinkDate != null)
            return false;
        if (effectiveDate != null ? !effectiveDate.equals(that.effectiveDate) : that.effectiveDate != null)
            return false;
        if (expirationDate != null ? !expirationDate.equals(that.expirationDate) : that.expirationDate != null)
            return false;
        return startRecordingDate != null ? startRecordingDate.equals(that.startRecordingDate) : that.startRecordingDate == null;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by xoring its high half into its low half. For example,
        // an id of 0x100000005 gives 0x100000005 ^ 0x1 = 0x100000004, which casts to 4. Each later
        // field is mixed in with the multiply-by-31 step, and a null field contributes 0.
        int result = (int) (shortVehicleId ^ (shortVehicleId >>> 32));
        result = 31 * result + (vehicleId != null ? vehicleId.hashCode() : 0);
        result = 31 * result + (registration != null ? registration.hashCode() : 0);
        result = 31 * result + (vin != null ? vin.hashCode() : 0);
        result = 31 * result + (make != null ? make.hashCode() : 0);
        result = 31 * result + (model != null ? model.hashCode() : 0);
        result = 31 * result + (nickname != null ? nickname.hashCode() : 0);
        // A ratio equal to zero contributes 0, and this includes -0.0f because -0.0f != +0.0f is
        // false. Any other value contributes its bit pattern, and floatToIntBits collapses every
        // NaN to one pattern.
        result = 31 * result + (powerRatio != +0.0f ? Float.floatToIntBits(powerRatio) : 0);
        result = 31 * result + (vehicleType != null ? vehicleType.hashCode() : 0);
        result = 31 * result + (allowAllDrivers ? 1 : 0);
        result = 31 * result + (int) (primaryDriverShortUserId ^ (primaryDriverShortUserId >>> 32));
        result = 31 * result + iconId;
        result = 31 * result + (policyNumber != null ? policyNumber.hashCode() : 0);
        result = 31 * result + (groupId != null ? groupId.hashCode() : 0);
        result = 31 * result + (tagMacAddress != null ? tagMacAddress.hashCode() : 0);
        result = 31 * result + (tagLinkDate != null ? tagLinkDate.hashCode() : 0);
        result = 31 * result + (tagIsActive ? 1 : 0);
        result = 31 * result + (effectiveDate != null ? effectiveDate.hashCode() : 0);
        result = 31 * result + (expirationDate != null ? expirationDate.hashCode() : 0);
        result = 31 * result + (startRecordingDate != null ? startRecordingDate.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // String fields are quoted, and a null prints as the word null.
        return "Vehicle{" +
                "shortVehicleId=" + shortVehicleId +
                ", vehicleId='" + vehicleId + '\'' +
                ", registration='" + registration + '\'' +
                ", vin='" + vin + '\'' +
                ", make='" + make + '\'' +
                ", model='" + model + '\'' +
                ", nickname='" + nickname + '\'' +
                ", powerRatio=" + powerRatio +
                ", vehicleType=" + vehicleType +
                ", allowAllDrivers=" + allowAllDrivers +
                ", primaryDriverShortUserId=" + primaryDriverShortUserId +
                ", iconId=" + iconId +
                ", policyNumber='" + policyNumber + '\'' +
                ", groupId='" + groupId + '\'' +
                ", tagMacAddress='" + tagMacAddress + '\'' +
                ", tagLinkDate=" + tagLinkDate +
                ", tagIsActive=" + tagIsActive +
                ", effectiveDate=" + effectiveDate +
                ", expirationDate=" + expirationDate +
                ", startRecordingDate=" + startRecordingDate +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format. Every value must be read back in the same position
        // by the Parcel constructor, so adding, removing or reordering a field means changing both
        // methods together.
        dest.writeLong(this.shortVehicleId);
        dest.writeString(this.vehicleId);
        dest.writeString(this.registration);
        dest.writeString(this.vin);
        dest.writeString(this.make);
        dest.writeString(this.model);
        dest.writeString(this.nickname);
        dest.writeFloat(this.powerRatio);
        // The enum is written as a nested Parcelable, and VehicleType stores it as its ordinal.
        dest.writeParcelable(this.vehicleType, flags);
        // Booleans and dates go through ParcelUtils, and each must be read back with the matching
        // ParcelUtils reader.
        ParcelUtils.writeBoolean(dest, this.allowAllDrivers);
        dest.writeLong(this.primaryDriverShortUserId);
        dest.writeInt(this.iconId);
        dest.writeString(this.policyNumber);
        dest.writeString(this.groupId);
        dest.writeString(this.tagMacAddress);
        ParcelUtils.writeDate(dest, this.tagLinkDate);
        ParcelUtils.writeBoolean(dest, this.tagIsActive);
        ParcelUtils.writeDate(dest, this.effectiveDate);
        ParcelUtils.writeDate(dest, this.expirationDate);
        ParcelUtils.writeDate(dest, this.startRecordingDate);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them; any mismatch would shift every
     * later read and load wrong values.
     */
    public Vehicle(Parcel in) {
        this.shortVehicleId = in.readLong();
        this.vehicleId = in.readString();
        this.registration = in.readString();
        this.vin = in.readString();
        this.make = in.readString();
        this.model = in.readString();
        this.nickname = in.readString();
        this.powerRatio = in.readFloat();
        // VehicleType's class loader is passed so the parcel can find its CREATOR.
        this.vehicleType = in.readParcelable(VehicleType.class.getClassLoader());
        this.allowAllDrivers = ParcelUtils.readBoolean(in);
        this.primaryDriverShortUserId = in.readLong();
        this.iconId = in.readInt();
        this.policyNumber = in.readString();
        this.groupId = in.readString();
        this.tagMacAddress = in.readString();
        this.tagLinkDate = ParcelUtils.readDate(in);
        this.tagIsActive = ParcelUtils.readBoolean(in);
        this.effectiveDate = ParcelUtils.readDate(in);
        this.expirationDate = ParcelUtils.readDate(in);
        this.startRecordingDate = ParcelUtils.readDate(in);

    }

    /**
     * Android looks up this field by name to rebuild Vehicle objects and arrays from a parcel.
     */
    public static Creator<Vehicle> CREATOR = new Creator<Vehicle>() {
        @Override
        public Vehicle createFromParcel(Parcel in) {
            return new Vehicle(in);
        }

        @Override
        public Vehicle[] newArray(int size) {
            return new Vehicle[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }
}
