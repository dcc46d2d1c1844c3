/*
 * Each new request has a to list holding one Invitee whose facebook flag is fixed to true. The
 * list itself stays mutable.
 */
package com.talvario.sdk.types;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class FriendFacebookTextRequest {
	
	@SuppressWarnings("unused")
	public static class Invitee {
		public final boolean facebook;
		
		public Invitee() {
			facebook = true;
		}
	}
	
	public final List<Invitee> to;
	
	public FriendFacebookTextRequest() {
		to = new ArrayList<Invitee>();
		to.add(new Invitee());
	}

}
