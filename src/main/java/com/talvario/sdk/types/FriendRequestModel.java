/*
 * Declares the name, email, date and invite-id accessors that FriendRequest implements.
 */
package com.talvario.sdk.types;

import java.util.Date;

@Deprecated
public abstract class FriendRequestModel {
	
	public abstract String getName();
	
	public abstract String getEmail();
	
	public abstract Date getDate();
	
	public abstract int getInviteId();

}
