/*
 * Extends the core profile with a user's personal, contact, policy, customer and vehicle details,
 * and moves the whole profile through an Android Parcel. writeToParcel writes every parceled field
 * itself, including inherited ones such as username, firstName, regToken, email, the dates,
 * tagUser, accountId and shortUserId. The Parcel constructor reads them back in the same order and
 * sets the inherited fields directly. A field added to either list must be added at the same
 * position in the other, or every later value lands in the wrong field. toString prints a debug
 * view whose field set depends on whether a vehicle make is set.
 */
package com.talvario.sdk.types;

import android.os.Parcel;

import com.talvario.sdk.util.ParcelUtils;

import java.util.Date;

public class Profile extends CoreProfile {

    /**
     * These reference fields may all be null; ProfileSerializer leaves most of them out of its
     * JSON when they are null.
     */
    public String lastName;
    public String namePrimary;
    public String nameSecondary;
    public String groupId;
    public String policyNumber;
    public String policyIndex;
    public String enrollmentCode;
    public String zaId;
    public String mobile;
    public String province;
    public String photoUrl;
    public String facebookToken;
    public String zip;
    public String city;
    public String user_state;
    public Date birthDate;
    public Gender gender;
    /**
     * Boxed Booleans, so unlike allowTagLinkingSkip these can be null as well as true or false.
     */
    public Boolean twScoring;
    public Boolean sharingWithFbAutoFriends;
    public String handleSuffix;
    public Float primaryVehicleEngineCapacity;
    public String primaryVehicleTransmission;
    public String primaryVehicleFuel;
    public String primaryVehicleMake;
    public String primaryVehicleRegistration;
    /**
     * Still written to and read from the parcel, so removing it shifts the parcel layout for every
     * field after it.
     */
    @Deprecated
    public String customerMode;
    public String customerKey;
    public CustomerType customerType;
    /**
     * A primitive that defaults to false; ProfileSerializer always sends it, even when false.
     */
    public boolean allowTagLinkingSkip = false;
    public String driverLicense;
    public String activationCode;
    public Integer ageRange;

    public String opaqueUserId;
    public Boolean hasFacebook;

    @Override
    public String toString() {
        // With a vehicle make set, the string shows the make, fuel, transmission and engine
        // capacity. Otherwise it shows twScoring, groupId, customerKey, policyNumber and
        // policyIndex instead. Both branches share the personal, date and state fields.
        return primaryVehicleMake != null
                ? "Profile [username=" + username + ", firstName=" + firstName
                + ", lastName=" + lastName + ", gender=" + gender
                + ", zaId=" + zaId + ", email=" + email
                + ", mobile=" + mobile + ", zip=" + zip + ", city=" + city
                + ", user_state=" + user_state + ", birthDate="
                + birthDate + ", opaqueUserId=" + opaqueUserId + ", province=" + province
                + ", hasFacebook=" + hasFacebook
                + ", expirationDate=" + expirationDate
                + ", startRecordingDate=" + startRecordingDate
                + ", registrationDate=" + registrationDate
                + ", freezeScoreDate = " + freezeScoreDate
                + ", isSuccess=" + isSuccess
                + ", isCached=" + isCached()
                + ", photoUrl=" + photoUrl + ", make=" + primaryVehicleMake
                + ", fuel=" + primaryVehicleFuel + ", trans=" + primaryVehicleTransmission + ", cap=" + primaryVehicleEngineCapacity
                + ", facebookToken=" + facebookToken + ", sharingWithFbAutoFriends=" + sharingWithFbAutoFriends
                + ", getDriveRecordingSchedule=" + getDriveRecordingSchedule
                + "]"
                : "Profile [username=" + username + ", firstName=" + firstName
                + ", lastName=" + lastName + ", gender=" + gender
                + ", zaId=" + zaId + ", email=" + email
                + ", mobile=" + mobile + ", zip=" + zip + ", city=" + city
                + ", user_state=" + user_state + ", birthDate="
                + birthDate + ", opaqueUserId=" + opaqueUserId + ", province=" + province
                + ", hasFacebook=" + hasFacebook
                + ", expirationDate=" + expirationDate
                + ", startRecordingDate=" + startRecordingDate
                + ", registrationDate=" + registrationDate
                + ", freezeScoreDate = " + freezeScoreDate
                + ", isSuccess=" + isSuccess
                + ", isCached=" + isCached()
                + ", photoUrl=" + photoUrl + ", twScoring=" + twScoring
                + ", facebookToken=" + facebookToken + ", sharingWithFbAutoFriends=" + sharingWithFbAutoFriends
                + ", groupId=" + groupId + ", customerKey=" + customerKey
                + ", policyNumber=" + policyNumber + ", policyIndex=" + policyIndex
                + ", getDriveRecordingSchedule=" + getDriveRecordingSchedule
                + "]";
    }

    /**
     * Android uses this to rebuild a Profile from a Parcel through the Parcel constructor.
     */
    public static Creator<Profile> CREATOR = new Creator<Profile>() {

        @Override
        public Profile createFromParcel(Parcel source) {
            return new Profile(source);
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };

    /**
     * Leaves every reference field null and allowTagLinkingSkip false.
     */
    public Profile() {
        // intentionally left empty
    }

    /**
     * Every write here has a matching read at the same position in the Parcel constructor, so
     * changing one order without the other corrupts the fields read after it.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(namePrimary);
        dest.writeString(nameSecondary);
        dest.writeString(groupId);
        dest.writeString(policyNumber);
        dest.writeString(policyIndex);
        dest.writeString(enrollmentCode);
        dest.writeString(zaId);
        dest.writeString(regToken);
        dest.writeString(email);
        dest.writeString(mobile);
        dest.writeString(province);
        dest.writeString(photoUrl);
        dest.writeString(facebookToken);
        dest.writeString(zip);
        dest.writeString(city);
        dest.writeString(user_state);
        dest.writeString(opaqueUserId);
        // Gender is encoded as -1 for null, 1 for male and 0 for any other value.
        if (gender == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(gender == Gender.male ? 1 : 0);
        }
        // Dates go through the ParcelUtils helper pair, and the constructor must use the matching
        // read helpers in the same order.
        ParcelUtils.writeDate(dest, registrationDate);
        ParcelUtils.writeDate(dest, effectiveDate);
        ParcelUtils.writeDate(dest, expirationDate);
        ParcelUtils.writeDate(dest, startRecordingDate);
        ParcelUtils.writeDate(dest, birthDate);
        ParcelUtils.writeDate(dest, freezeScoreDate);
        dest.writeString(handleSuffix);
        dest.writeString(customerMode);
        dest.writeString(customerKey);
        dest.writeParcelable(customerType, flags);
        ParcelUtils.writeBoolean(dest, tagUser);
        ParcelUtils.writeBoolean(dest, twScoring);
        ParcelUtils.writeBoolean(dest, sharingWithFbAutoFriends);
        ParcelUtils.writeBoolean(dest, getDriveRecordingSchedule);
        ParcelUtils.writeBoolean(dest, allowTagLinkingSkip);
        dest.writeString(accountId);
        dest.writeLong(shortUserId);
        dest.writeString(driverLicense);
        dest.writeString(activationCode);
        // ageRange is a boxed Integer, so it is written through ParcelUtils rather than writeInt.
        ParcelUtils.writeInteger(dest, ageRange);
    }

    /**
     * Reads fields in the exact order writeToParcel writes them, setting inherited fields directly
     * rather than through a base Parcel constructor.
     */
    public Profile(Parcel source) {
        username = source.readString();
        firstName = source.readString();
        lastName = source.readString();
        namePrimary = source.readString();
        nameSecondary = source.readString();
        groupId = source.readString();
        policyNumber = source.readString();
        policyIndex = source.readString();
        enrollmentCode = source.readString();
        zaId = source.readString();
        regToken = source.readString();
        email = source.readString();
        mobile = source.readString();
        province = source.readString();
        photoUrl = source.readString();
        facebookToken = source.readString();
        zip = source.readString();
        city = source.readString();
        user_state = source.readString();
        opaqueUserId = source.readString();
        // Decodes the gender code: -1 gives null, 1 gives male, and any other value, including 0,
        // gives female.
        int genderCode = source.readInt();
        if (genderCode == -1) {
            gender = null;
        } else {
            gender = genderCode == 1 ? Gender.male : Gender.female;
        }
        registrationDate = ParcelUtils.readDate(source);
        effectiveDate = ParcelUtils.readDate(source);
        expirationDate = ParcelUtils.readDate(source);
        startRecordingDate = ParcelUtils.readDate(source);
        birthDate = ParcelUtils.readDate(source);
        freezeScoreDate = ParcelUtils.readDate(source);
        handleSuffix = source.readString();
        customerMode = source.readString();
        customerKey = source.readString();
        // The class loader lets readParcelable find CustomerType's CREATOR; a null customerType
        // reads back as null.
        customerType = source.readParcelable(CustomerType.class.getClassLoader());
        tagUser = ParcelUtils.readBoolean(source);
        twScoring = ParcelUtils.readBoolean(source);
        sharingWithFbAutoFriends = ParcelUtils.readBoolean(source);
        getDriveRecordingSchedule = ParcelUtils.readBoolean(source);
        allowTagLinkingSkip = ParcelUtils.readBoolean(source);
        accountId = source.readString();
        shortUserId = source.readLong();
        driverLicense = source.readString();
        activationCode = source.readString();
        ageRange = ParcelUtils.readInteger(source);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }
}
