/*
 * Mutable request body for a PIN authentication call. The public fields are filled through the
 * constructors and through chainable methods, each of which assigns one field and returns this, so
 * that calls can be strung together. Unset fields stay null.
 */
package com.talvario.sdk.types;

public class AuthPinRequest
{
    public String authCode;
    public String email;
    public String zaId;
    public String accountId;
    public String mobile;
    public String facebook_token;
    /**
     * Boxed, so the field stays null until setSharingWithFbAutoFriends is called, which lets an
     * unset value be told apart from false.
     */
    public Boolean sharing_with_fb_auto_friends;

    public AuthPinRequest()
    {
    }

    public AuthPinRequest(String authCode)
    {
        this.authCode = authCode;
    }

    public AuthPinRequest setSharingWithFbAutoFriends(boolean sharingState)
    {
        sharing_with_fb_auto_friends = sharingState;
        return this;
    }

    @Override
    public String toString()
    {
        return "AuthPinRequest{" +
                "authCode='" + authCode + '\'' +
                ", email='" + email + '\'' +
                ", zaId='" + zaId + '\'' +
                ", accountId='" + accountId + '\'' +
                ", facebook_token='" + facebook_token + '\'' +
                ", sharing_with_fb_auto_friends=" + sharing_with_fb_auto_friends +
                '}';
    }

    public AuthPinRequest withZaId(String zaId)
    {
        this.zaId = zaId;
        return this;
    }

    public AuthPinRequest withAccountId(String accountId)
    {
        this.accountId = accountId;
        return this;
    }

    public AuthPinRequest withMobile(String mobile)
    {
        this.mobile = mobile;
        return this;
    }

    public AuthPinRequest withFacebookToken(String token)
    {
        facebook_token = token;
        return this;
    }

    public AuthPinRequest withEmail(String email)
    {
        this.email = email;
        return this;
    }

}
