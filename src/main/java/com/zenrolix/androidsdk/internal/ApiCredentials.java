/*
 * Gson model of an API key id and secret, written under api_key_id and api_key_secret; only the
 * constructor sets them.
 */
package com.zenrolix.androidsdk.internal;

public class ApiCredentials {
    @com.google.gson.annotations.SerializedName("api_key_id")
    private final String apiKeyId;
    @com.google.gson.annotations.SerializedName("api_key_secret")
    private final String apiKeySecret;

    public ApiCredentials(String apiKeyId, String apiKeySecret) {
        this.apiKeyId = apiKeyId;
        this.apiKeySecret = apiKeySecret;
    }
}
