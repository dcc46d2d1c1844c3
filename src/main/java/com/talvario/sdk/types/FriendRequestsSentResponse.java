/*
 * Extends AppServerResponse with a requestsSent list that is initialised to an empty list instead
 * of null.
 */
package com.talvario.sdk.types;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class FriendRequestsSentResponse extends AppServerResponse {
	
	public List<FriendRequestSent> requestsSent = new ArrayList<>();

	@Override
	public String toString() {
		return "FriendRequestsSentResponse [requestsSent=" + requestsSent + "]";
	}



}
