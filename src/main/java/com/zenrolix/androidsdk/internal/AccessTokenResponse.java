/*
 * Holds the access token that Gson reads from the access_token field of a JSON reply.
 */
package com.zenrolix.androidsdk.internal;

public class AccessTokenResponse {
    @com.google.gson.annotations.SerializedName("access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
