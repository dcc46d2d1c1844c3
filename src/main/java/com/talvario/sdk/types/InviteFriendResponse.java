/*
 * Bundles a success flag, the invitee list and the phone-invite flag, each set from the
 * constructor and left public and mutable.
 */
package com.talvario.sdk.types;

import java.util.List;

@Deprecated
public class InviteFriendResponse {
	
	public boolean success;
	public List<InviteFriendRequest.Invitee> invitees;
	public boolean isPhoneInvite; // whether the invites were made using phone numbers

    public InviteFriendResponse(List<InviteFriendRequest.Invitee> invitees, boolean success, boolean isPhoneInvite) {
        this.success = success;
        this.invitees = invitees;
        this.isPhoneInvite = isPhoneInvite;
    }
}
