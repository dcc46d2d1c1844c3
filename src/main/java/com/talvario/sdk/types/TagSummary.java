/*
 * Immutable snapshot of one tag's state (connection, versions, battery, last connection time,
 * counters, blacklist flag) that crosses Android process boundaries as a Parcelable. writeToParcel
 * and the private Parcel constructor must keep the same field order, because Parcel data is read
 * back strictly in sequence. Booleans travel as the ints 1 and 0, and the two Version objects
 * travel as nested parcelables. getVersion formats both versions as one display string.
 */
package com.talvario.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

public class TagSummary implements Parcelable {
  public final String mac;
  public final boolean isConnected;
  public final Version hardwareVersion;
  public final Version firmwareVersion;
  public final int batteryLevel;
  public final long lastConnectionTs;
  public final int tripCount;
  public final int phoneConnectionCount;
  public final int tagConnectionCount;
  public final boolean isBlacklisted;

  /**
   * Returns the same CREATOR that Android uses to rebuild instances from a Parcel.
   */
  public static final Parcelable.Creator<TagSummary> getCreator() {
    return CREATOR;
  }

  /**
   * Builds "hw.major.hw.minor : fw.major.fw.minor" and appends "b" plus the beta number only when
   * the firmware beta is nonzero. For example, hardware 2.1 with firmware 3.4 beta 5 gives "2.1 :
   * 3.4b5", and with beta 0 gives "2.1 : 3.4". A null version throws NullPointerException.
   */
  public String getVersion() {
    StringBuilder s = new StringBuilder();
    s.append(hardwareVersion.major).append(".").append(hardwareVersion.minor).append(" : ");
    s.append(firmwareVersion.major).append(".").append(firmwareVersion.minor);
    if (firmwareVersion.beta != 0) {
      s.append("b").append(firmwareVersion.beta);
    }
    return s.toString();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("TagSummary [");
    sb.append("mac=").append(mac);
    sb.append(", isConnected=").append(isConnected);
    sb.append(", hardwareVersion=").append(hardwareVersion);
    sb.append(", firmwareVersion=").append(firmwareVersion);
    sb.append(", batteryLevel=").append(batteryLevel);
    sb.append(", lastConnectionTs=").append(lastConnectionTs);
    sb.append(", tripCount=").append(tripCount);
    sb.append(", phoneConnectionCount=").append(phoneConnectionCount);
    sb.append(", tagConnectionCount=").append(tagConnectionCount);
    sb.append(", isBlacklisted=").append(isBlacklisted);
    sb.append("]");
    return sb.toString();
  }

  /**
   * tagConnectionCount comes before phoneConnectionCount in this parameter list, while the parcel
   * holds phoneConnectionCount first, so callers must follow this constructor's order and not the
   * parcel's.
   */
  public TagSummary(String mac, boolean isConnected, Version hardwareVersion, Version firmwareVersion, int batteryLevel,
             long lastConnectionTs, int tripCount, int tagConnectionCount, int phoneConnectionCount,
             boolean isBlacklisted) {
    this.mac = mac;
    this.isConnected = isConnected;
    this.hardwareVersion = hardwareVersion;
    this.firmwareVersion = firmwareVersion;
    this.batteryLevel = batteryLevel;
    this.lastConnectionTs = lastConnectionTs;
    this.tripCount = tripCount;
    this.tagConnectionCount = tagConnectionCount;
    this.phoneConnectionCount = phoneConnectionCount;
    this.isBlacklisted = isBlacklisted;
  }

  /**
   * Reads in exactly the order writeToParcel writes; swapping two same-typed reads, such as the
   * two connection counts, silently exchanges their values. Any int other than 1 reads back as
   * false for the boolean fields.
   */
  private TagSummary(Parcel in) {
    mac = in.readString();
    isConnected = in.readInt() == 1;
    hardwareVersion = in.readParcelable(Version.class.getClassLoader());
    firmwareVersion = in.readParcelable(Version.class.getClassLoader());
    batteryLevel = in.readInt();
    lastConnectionTs = in.readLong();
    tripCount = in.readInt();
    phoneConnectionCount = in.readInt();
    tagConnectionCount = in.readInt();
    isBlacklisted = in.readInt() == 1;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeString(mac);
    dest.writeInt(isConnected ? 1 : 0);
    dest.writeParcelable(hardwareVersion, flags);
    dest.writeParcelable(firmwareVersion, flags);
    dest.writeInt(batteryLevel);
    dest.writeLong(lastConnectionTs);
    dest.writeInt(tripCount);
    dest.writeInt(phoneConnectionCount);
    dest.writeInt(tagConnectionCount);
    dest.writeInt(isBlacklisted ? 1 : 0);
  }

  /**
   * Android calls this to unparcel instances; createFromParcel delegates to the private Parcel
   * constructor.
   */
  public static final Creator<TagSummary> CREATOR = new Creator<TagSummary>() {
    @Override
    public TagSummary createFromParcel(Parcel in) {
      return new TagSummary(in);
    }

    @Override
    public TagSummary[] newArray(int size) {
      return new TagSummary[size];
    }
  };
}
