/*
 * Wraps one FriendInvitation in an invites list. The invitation is built from a numeric invite id
 * or from a secret string, matching the two FriendInvitation constructors.
 */
package com.talvario.sdk.types;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class FriendInviteAcceptRequest {
	
	public List<FriendInvitation> invites;
	
	public FriendInviteAcceptRequest(int inviteId) {
		invites = new ArrayList<>();
		invites.add(new FriendInvitation(inviteId));
	}

	public FriendInviteAcceptRequest(String secret) {
		invites = new ArrayList<>();
		invites.add(new FriendInvitation(secret));
	}

	@Override
	public String toString() {
		return "AcceptFriendInviteRequest [invites=" + invites + "]";
	}

}
