/*
 * Builds a request whose to list holds invitees created by three factories. The factories fill
 * only email or only mobile, each with a name, or only username, and leave the other fields null.
 * The private Invitee constructor means code outside this class must use the factories.
 */
package com.talvario.sdk.types;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class InviteFriendRequest {
	
	@SuppressWarnings("unused")
	public static class Invitee {
		public final String email;
		public final String mobile;
		public final String name;
		public final String username;
		
		private Invitee(String name, String email, String mobile, String username) {
			super();
			this.email = email;
			this.mobile = mobile;
			this.name = name;
			this.username = username;
		}

	}
	
	public static Invitee getInviteeByEmail(String name, String email) {
		return new Invitee(name, email, null, null);
	}
	
	public static Invitee getInviteeByPhone(String name, String mobile) {
		return new Invitee(name, null, mobile, null);
	}
	
	public static Invitee getInviteeByUsername(String username) {
		return new Invitee(null, null, null, username);
	}
	
	/**
	 * Reads only the first invitee and throws IndexOutOfBoundsException when the list is empty.
	 */
	public String getEmail() {
		return to.get(0).email;
	}
	
	public String getMobile() {
		return to.get(0).mobile;
	}
	
	public List<Invitee> to;

	public InviteFriendRequest(Invitee invite) {
		to = new ArrayList<>();
		to.add(invite);
	}

	public InviteFriendRequest(ArrayList<Invitee> invites) {
		to = invites;
	}
}
