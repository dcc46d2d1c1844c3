/*
 * Stores a four-part version made of the major, minor, beta and appId shorts, with value equality
 * and Parcelable support. equals and hashCode compare all four parts, and the copy constructor
 * builds a separate object with the same values. A parcel holds each short widened to an int, and
 * the private Parcel constructor narrows them back in the same order, so only CREATOR or
 * getCreator can build a Version from a parcel.
 */
package com.talvario.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class Version implements Parcelable {

    public short major;
    public short minor;
    public short beta;
    public short appId;

    public Version(final short major, final short minor, final short beta, final short appId) {
        this.major = major;
        this.minor = minor;
        this.beta = beta;
        this.appId = appId;
    }

    /**
     * Copies the fields one by one; rhs must not be null, or the first field read throws
     * NullPointerException.
     */
    public Version(final Version rhs) {
        major = rhs.major;
        minor = rhs.minor;
        beta = rhs.beta;
        appId = rhs.appId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a subclass instance never equals a Version.
        if (o == null || Version.class != o.getClass()) return false;
        Version version = (Version) o;
        return major == version.major &&
               minor == version.minor &&
               beta == version.beta &&
               appId == version.appId;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the four shorts and combines them in field order.
        return Objects.hash(major, minor, beta, appId);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        // Each short is written as an int; casting it back on read restores the same value because
        // it started within short range.
        dest.writeInt(this.major);
        dest.writeInt(this.minor);
        dest.writeInt(this.beta);
        dest.writeInt(this.appId);
    }


    private Version(final Parcel in) {

        major = (short) in.readInt();
        minor = (short) in.readInt();
        beta = (short) in.readInt();
        appId = (short) in.readInt();
    }

    public static final Creator<Version> CREATOR = new Creator<Version>() {

        @Override
        public Version createFromParcel(final Parcel source) {
            return new Version(source);
        }

        @Override
        public Version[] newArray(final int size) {
            return new Version[size];
        }
    };

    @SuppressWarnings("UnusedDeclaration")
    public static Creator<Version> getCreator() {
        return CREATOR;
    }

    @Override
    public String toString() {
        return "Version [major=" + major + ", minor=" + minor + ", beta=" + beta + ", appid=" + appId + "]";
    }

}
