/*
 * Extends AppServerResponse with a requestsReceived list that is initialised to an empty list
 * instead of null.
 */
package com.talvario.sdk.types;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class FriendRequestsResponse extends AppServerResponse {
	
	public List<FriendRequest> requestsReceived = new ArrayList<>();

	@Override
	public String toString() {
		return "FriendRequestsResponse [requestsReceived=" + requestsReceived
				+ "]";
	}

}
