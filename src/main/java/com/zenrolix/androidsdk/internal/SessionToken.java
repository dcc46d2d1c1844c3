/*
 * Gson model holding a session id and an access token. getBearerToken adds the Bearer prefix; for
 * example, token abc gives "Bearer abc".
 */
package com.zenrolix.androidsdk.internal;

public class SessionToken {
    @com.google.gson.annotations.SerializedName("id")
    private String id;

    @com.google.gson.annotations.SerializedName("access_token")
    private String accessToken;

    public SessionToken(String id, String accessToken) {
        this.id = id;
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getBearerToken() {
        return "Bearer " + accessToken;
    }

    public String getId() {
        return id;
    }
}
