/*
 * Response with two boxed flags that stay null unless assigned.
 */
package com.talvario.sdk.types;

public class FacebookProfileResponse extends AppServerResponse {

    public Boolean hasFacebook;
    public Boolean sharingWithFbAutoFriends;
}
