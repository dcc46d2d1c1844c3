/*
 * Builds a Facebook profile request from a token and an auto-friending flag; both fields start
 * null until set.
 */
package com.talvario.sdk.types;

public class FacebookProfileRequest {

    public String facebookToken;
    public Boolean sharingWithFbAutoFriends;

    /**
     * Returns this so calls can be chained, for example new
     * FacebookProfileRequest().setToken(t).setAutofriendingEnabled(true).
     */
    public FacebookProfileRequest setAutofriendingEnabled(boolean enabled) {
        this.sharingWithFbAutoFriends = enabled;
        return this;
    }
    
    
    /**
     * Sets the same field as setToken but returns nothing, so it cannot be chained.
     */
    public void setFacebookToken(String token) {
        this.facebookToken = token;
    }
    
    public FacebookProfileRequest setToken(String token) {
        this.facebookToken = token;
        return this;
    }

    @Override
    public String toString() {
        return "FacebookProfile{" +
                "sharing_with_fb_auto_friends='" + sharingWithFbAutoFriends + '\'' +
                "facebook_token='" + facebookToken + '\'' +
                '}';
    }
}
