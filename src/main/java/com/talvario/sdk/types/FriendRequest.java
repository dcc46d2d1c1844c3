/*
 * Implements FriendRequestModel for a received invitation by returning its own fields. getName
 * returns fromName, getEmail returns fromEmail, getDate returns inviteDate and getInviteId returns
 * inviteId. The fields are public and mutable, so the getters reflect any later assignment.
 */
package com.talvario.sdk.types;

import java.util.Date;

@Deprecated
public class FriendRequest extends FriendRequestModel{

	public String fromEmail;
	public String fromName;
	public Date inviteDate;
	public int inviteId;
	
	public FriendRequest(String fromEmail, String fromName, Date inviteDate,
			int inviteId) {
		super();
		this.fromEmail = fromEmail;
		this.fromName = fromName;
		this.inviteDate = inviteDate;
		this.inviteId = inviteId;
	}

	@Override
	public Date getDate() {
		return inviteDate;
	}

	@Override
	public String getEmail() {
		return fromEmail;
	}

	@Override
	public int getInviteId() {
		return inviteId;
	}

	@Override
	public String getName() {
		return fromName;
	}
	
	@Override
	public String toString() {
		return "FriendRequest [fromEmail=" + fromEmail +
				", fromName=" + fromName +
				", inviteDate=" + inviteDate + 
				", inviteId=" + inviteId + "]";
	}
	
}
