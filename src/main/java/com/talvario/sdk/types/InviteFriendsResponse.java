/*
 * Adds mobileTexts and facebookTexts lists to the requestsSent list inherited from
 * FriendRequestsSentResponse.
 */
package com.talvario.sdk.types;

import java.util.List;

@Deprecated
public class InviteFriendsResponse extends FriendRequestsSentResponse {
	
	public List<FriendMobileText> mobileTexts;
	public List<FriendFacebookText> facebookTexts;
    
}
