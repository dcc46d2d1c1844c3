/*
 * Deprecated response for cancelling a friend invite; it extends FriendRequestsSentResponse
 * unchanged, so it has the same shape.
 */
package com.talvario.sdk.types;

@Deprecated
public class CancelInviteFriendResponse extends FriendRequestsSentResponse
{
}
