/*
 * Builds a friends result from an AppFriends by handing its friends field to the Friends
 * constructor.
 */
package com.talvario.sdk.types;

@Deprecated
public class RemoveFriendResponse extends Friends {
    public RemoveFriendResponse(AppFriends friends) {
        super(friends.friends);
    }
}
