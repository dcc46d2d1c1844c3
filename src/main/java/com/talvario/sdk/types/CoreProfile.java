/*
 * A user profile record that Gson fills from JSON and that Android can pass between components as
 * a Parcelable. Five date fields take snake_case JSON keys through SerializedName, and the rest
 * match JSON keys by field name. The Parcel constructor and writeToParcel handle the same thirteen
 * fields in the same order. equals and hashCode also use those thirteen fields. Fields inherited
 * from AppServerResponse are not compared, hashed or parcelled here.
 */
package com.talvario.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvario.sdk.util.ParcelUtils;

import java.util.Date;

import com.google.gson.annotations.SerializedName;
public class CoreProfile extends AppServerResponse implements Parcelable{
    public String email;
    public long shortUserId;
    public String username;
    public String firstName;
    public Boolean tagUser;
    public String regToken;
    public String accountId;
    /**
     * The JSON key differs from the field name, so renaming the field keeps the mapping but
     * changing the annotation value does not.
     */
    @SerializedName("registration_datetime")
    public Date registrationDate;
    @SerializedName("effective_datetime")
    public Date effectiveDate;
    @SerializedName("freeze_score_datetime")
    public Date freezeScoreDate;
    @SerializedName("start_recording_datetime")
    public Date startRecordingDate;
    @SerializedName("expiration_datetime")
    public Date expirationDate;
    /**
     * This is a nullable Boolean flag despite its getter-like name, so equals, hashCode and the
     * parcel helpers must handle null.
     */
    public Boolean	getDriveRecordingSchedule;

    /**
     * This no-argument constructor lets Gson and callers build an empty profile; object fields
     * start null and shortUserId starts at 0.
     */
    public CoreProfile() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them, so adding, removing or
     * reordering a field must be done in both places at once. The Boolean and Date fields go
     * through ParcelUtils helpers that are paired with the matching write helpers.
     */
    public CoreProfile(android.os.Parcel parcel) {
        email = parcel.readString();
        shortUserId = parcel.readLong();
        username = parcel.readString();
        firstName = parcel.readString();
        tagUser = ParcelUtils.readBoolean(parcel);
        regToken = parcel.readString();
        accountId = parcel.readString();
        registrationDate = ParcelUtils.readDate(parcel);
        effectiveDate = ParcelUtils.readDate(parcel);
        freezeScoreDate = ParcelUtils.readDate(parcel);
        startRecordingDate = ParcelUtils.readDate(parcel);
        expirationDate = ParcelUtils.readDate(parcel);
        getDriveRecordingSchedule = ParcelUtils.readBoolean(parcel);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CoreProfile)) return false;

        CoreProfile that = (CoreProfile) o;

        // The primitive id is compared first with a plain inequality check, since it cannot be
        // null.
        if (shortUserId != that.shortUserId) return false;
        // Each field check is null-safe: two nulls count as equal, and null against a non-null
        // value counts as unequal.
        if (email != null ? !email.equals(that.email) : that.email != null) return false;
        if (username != null ? !username.equals(that.username) : that.username != null)
            return false;
        if (firstName != null ? !firstName.equals(that.firstName) : that.firstName != null)
            return false;
        if (tagUser != null ? !tagUser.equals(that.tagUser) : that.tagUser != null) return false;
        if (regToken != null ? !regToken.equals(that.regToken) : that.regToken != null)
            return false;
        if (accountId != null ? !accountId.equals(that.accountId) : that.accountId != null)
            return false;
        if (registrationDate != null ? !registrationDate.equals(that.registrationDate) : that.registrationDate != null)
            return false;
        if (effectiveDate != null ? !effectiveDate.equals(that.effectiveDate) : that.effectiveDate != null)
            return false;
        if (freezeScoreDate != null ? !freezeScoreDate.equals(that.freezeScoreDate) : that.freezeScoreDate != null)
            return false;
        if (startRecordingDate != null ? !startRecordingDate.equals(that.startRecordingDate) : that.startRecordingDate != null)
            return false;
        if (expirationDate != null ? !expirationDate.equals(that.expirationDate) : that.expirationDate != null)
            return false;
        // The result for the last field is returned directly instead of ending with a separate
        // return true.
        return getDriveRecordingSchedule != null ? getDriveRecordingSchedule.equals(that.getDriveRecordingSchedule) : that.getDriveRecordingSchedule == null;

    }

    @Override
    public int hashCode() {
        // A field that is null adds 0. Each step multiplies the result by 31 before adding the
        // next field, so the same value in a different field gives a different hash. This must use
        // the same fields as equals.
        int result = email != null ? email.hashCode() : 0;
        // The long is folded into an int by XOR-ing its high and low 32 bits. For example,
        // (1L<<32)|5 gives 1 ^ 5 = 4.
        result = 31 * result + (int) (shortUserId ^ (shortUserId >>> 32));
        result = 31 * result + (username != null ? username.hashCode() : 0);
        result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 31 * result + (tagUser != null ? tagUser.hashCode() : 0);
        result = 31 * result + (regToken != null ? regToken.hashCode() : 0);
        result = 31 * result + (accountId != null ? accountId.hashCode() : 0);
        result = 31 * result + (registrationDate != null ? registrationDate.hashCode() : 0);
        result = 31 * result + (effectiveDate != null ? effectiveDate.hashCode() : 0);
        result = 31 * result + (freezeScoreDate != null ? freezeScoreDate.hashCode() : 0);
        result = 31 * result + (startRecordingDate != null ? startRecordingDate.hashCode() : 0);
        result = 31 * result + (expirationDate != null ? expirationDate.hashCode() : 0);
        result = 31 * result + (getDriveRecordingSchedule != null ? getDriveRecordingSchedule.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Every field except regToken is printed, and accountId appears right after email rather
        // than in declaration order.
        return "CoreProfile{" +
                "email='" + email + '\'' +
                ", accountId='" + accountId + '\'' +
                ", shortUserId=" + shortUserId +
                ", username='" + username + '\'' +
                ", firstName='" + firstName + '\'' +
                ", tagUser=" + tagUser +
                ", registrationDate=" + registrationDate +
                ", effectiveDate=" + effectiveDate +
                ", freezeScoreDate=" + freezeScoreDate +
                ", startRecordingDate=" + startRecordingDate +
                ", expirationDate=" + expirationDate +
                ", getDriveRecordingSchedule=" + getDriveRecordingSchedule +
                '}';
    }

    /**
     * Returning 0 reports that the parcelled contents hold no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is unused. The write order here defines the layout that the Parcel
     * constructor reads back.
     */
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        parcel.writeString(email);
        parcel.writeLong(shortUserId);
        parcel.writeString(username);
        parcel.writeString(firstName);
        ParcelUtils.writeBoolean(parcel, tagUser);
        parcel.writeString(regToken);
        parcel.writeString(accountId);
        ParcelUtils.writeDate(parcel, registrationDate);
        ParcelUtils.writeDate(parcel, effectiveDate);
        ParcelUtils.writeDate(parcel, freezeScoreDate);
        ParcelUtils.writeDate(parcel, startRecordingDate);
        ParcelUtils.writeDate(parcel, expirationDate);
        ParcelUtils.writeBoolean(parcel, getDriveRecordingSchedule);
    }

    /**
     * Android looks up this CREATOR field to rebuild instances, and it delegates to the Parcel
     * constructor.
     */
    public static Parcelable.Creator<CoreProfile> CREATOR = new Creator<CoreProfile>() {

        // Lets Android allocate typed arrays when it unparcels a list of profiles.
        public CoreProfile[] newArray(int size) {
            return new CoreProfile[size];
        }

        public CoreProfile createFromParcel(android.os.Parcel parcel) {
            return new CoreProfile(parcel);
        }
    };
}
