/*
 * Extends FriendRequestsResponse without adding any members, so it carries the same content.
 */
package com.talvario.sdk.types;

@Deprecated
public class FriendInviteAcceptResponse extends FriendRequestsResponse {

}
