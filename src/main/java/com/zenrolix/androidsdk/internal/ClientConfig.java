/*
 * Gson model of a client configuration with id, site id, timeout and platform; only the id has a
 * getter.
 */
package com.zenrolix.androidsdk.internal;

public class ClientConfig {
    @com.google.gson.annotations.SerializedName("id")
    private String id;
    @com.google.gson.annotations.SerializedName("site_id")
    private String siteId;
    @com.google.gson.annotations.SerializedName("timeout")
    private int timeout;
    @com.google.gson.annotations.SerializedName("platform")
    private String platform;

    public String getId() {
        return id;
    }
}
