package com.zenrolix.androidsdk.internal;

/**
 * Result of SiteTokenProvider.getSiteToken: the site token obtained with the site API key, or null
 * when the config carries no site API key.
 */
public class SiteTokenResult {
    private final String siteApiKey;

    public SiteTokenResult(String siteApiKey) {
        this.siteApiKey = siteApiKey;
    }

    /**
     * The site token to authorize site requests with; null without a site API key.
     */
    public String getSiteApiKey() {
        return siteApiKey;
    }
}
