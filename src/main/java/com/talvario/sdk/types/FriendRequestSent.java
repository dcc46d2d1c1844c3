/*
 * Describes a sent invitation: a recipient named by toName, toEmail, toMobile or toFacebookId,
 * plus its date, its numeric id and whether the recipient isRegistered. Only the default
 * constructor exists, so the fields stay null, zero or false until assigned.
 */
package com.talvario.sdk.types;

import java.util.Date;

@Deprecated
public class FriendRequestSent {
	
	public String toName;
	public String toEmail;
	public String toMobile;
	public String toFacebookId;
	
	public Date inviteDate;
	public int inviteId;
	public boolean isRegistered;

    @Override
    public String toString() {
        return "FriendRequestSent{" +
                "toName='" + toName + '\'' +
                ", toEmail='" + toEmail + '\'' +
                ", toMobile='" + toMobile + '\'' +
                ", toFacebookId='" + toFacebookId + '\'' +
                ", inviteDate=" + inviteDate +
                ", inviteId=" + inviteId +
                ", isRegistered=" + isRegistered +
                '}';
    }
}
