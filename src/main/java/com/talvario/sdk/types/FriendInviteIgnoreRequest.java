/*
 * Wraps one FriendInvitation, built from a numeric invite id, in an invites list. Unlike the
 * accept request, it has no secret-string constructor.
 */
package com.talvario.sdk.types;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class FriendInviteIgnoreRequest {
	
	public List<FriendInvitation> invites;
	
	public FriendInviteIgnoreRequest(int inviteId) {
		invites = new ArrayList<>();
		invites.add(new FriendInvitation(inviteId));
	}

	@Override
	public String toString() {
		return "FriendInviteIgnoreRequest [invites=" + invites + "]";
	}

}
