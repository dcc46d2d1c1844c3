/*
 * User labels for one drive, identified by driveId: a transportation mode, a business flag and a
 * note. business is a boxed Boolean, so it can be null as well as true or false. toString prints
 * all four fields.
 */
package com.talvario.sdk.types;

public class TripLabel {
  public String driveId;
  public UserTransportationMode userTransportationMode;
  public Boolean business;
  public String businessNote;

  public TripLabel(String driveId, UserTransportationMode userTransportationMode, Boolean business, String businessNote) {
    this.driveId = driveId;
    this.userTransportationMode = userTransportationMode;
    this.business = business;
    this.businessNote = businessNote;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("TripLabel [");
    sb.append("driveId=").append(driveId);
    sb.append(", userTransportationMode=").append(userTransportationMode);
    sb.append(", business=").append(business);
    sb.append(" businessNote=").append(businessNote);
    sb.append("]");
    return sb.toString();
  }
}
