package com.zenrolix.androidsdk.internal;

/**
 * Only id has a getter; the other fields are filled by deserialization.
 */
public class ClientConfig {
    @p9.b_2("id")
    private String id;
    @p9.b_2("site_id")
    private String siteId;
    @p9.b_2("timeout")
    private int timeout;
    @p9.b_2("platform")
    private String platform;

    public String getId() {
        return id;
    }
}
