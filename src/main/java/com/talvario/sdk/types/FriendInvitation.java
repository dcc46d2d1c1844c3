package com.talvario.sdk.types;

@Deprecated
public class FriendInvitation {
	
	/**
	 * Exactly one of the two fields is set by each constructor; the other stays null.
	 */
	public Integer inviteId; // one of, depending on how invitation was received (number or secret string)
	public String inviteSecret;
	
	public FriendInvitation(int inviteId) {
		this.inviteId = inviteId;
		this.inviteSecret = null;
	}
	
	public FriendInvitation(String inviteSecret) {
		this.inviteId = null;
		this.inviteSecret = inviteSecret;
	}

	@Override
	public String toString() {
		return "FriendInvitation [inviteId=" + inviteId + ", inviteSecret="
				+ inviteSecret + "]";
	}
	
}
