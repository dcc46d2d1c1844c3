/*
 * Holds the immutable settings that Glia.init reads: a site ID, an app token and/or site API key,
 * a context, a region and a permission request code. Callers pass them to one of three
 * constructors or fill a Builder, whose build() always goes through the SiteApiKey constructor.
 * Glia.init rejects the config in these cases: the site ID or region is empty, the region is not
 * in its supported list, or the context is null. It also rejects it when neither an app token nor
 * a site API key is set, or when a given key lacks an ID or secret.
 */
package com.zenrolix.androidsdk;

import android.content.Context;

public class GliaConfig {

    private final Context context;
    private final String region, appToken, siteId;
    private final int requestCode;
    private final SiteApiKey siteApiKey;

    public GliaConfig(String appToken, String siteId, Context context, String region, int requestCode) {
        // The cast makes the null resolve to the key-based constructor rather than the deprecated
        // overload, which also takes six arguments and has a String in first position.
        this((SiteApiKey) null, appToken, siteId, context, region, requestCode);
    }

    /**
     * @deprecated Use {@link GliaConfig#GliaConfig(String, String, Context, String, int)} or {@link GliaConfig#GliaConfig(SiteApiKey, String, String, Context, String, int)} instead.
     */
    @Deprecated
    public GliaConfig(final String appToken, final String apiToken, final String siteId, final Context context, final String region, final int requestCode) {
        // apiToken is accepted but never stored, and siteApiKey stays null, so Glia.init will
        // require a non-empty appToken for this config.
        this.appToken = appToken;
        this.siteId = siteId;
        this.context = context;
        this.region = region;
        this.requestCode = requestCode;
        this.siteApiKey = null;
    }

    public GliaConfig(SiteApiKey siteApiKey, String appToken, String siteId, Context context, String region, int requestCode) {
        this.siteApiKey = siteApiKey;
        this.appToken = appToken;
        this.siteId = siteId;
        this.context = context;
        this.region = region;
        this.requestCode = requestCode;
    }

    public String getAppToken() {
        return appToken;
    }

    /**
     * @deprecated
     * @return null.
     */
    @Deprecated
    public String getApiToken() {
        return null;
    }


    public Context getContext() {
        return context;
    }


    public String getRegion() {
        return region;
    }


    public int getRequestCode() {
        return requestCode;
    }

    public SiteApiKey getSiteApiKey() {
        return siteApiKey;
    }

    public String getSiteId() {
        return siteId;
    }

    public static class Builder {
        public String siteId, region, appToken;
        public Context context;
        public SiteApiKey siteApiKey;
        /**
         * Default passed through by build() when setRequestCode is never called.
         */
        public int requestCode = 45554442;

        public Builder setSiteId(String siteId) {
            this.siteId = siteId;
            return this;
        }

        /**
         * @deprecated has no effect
         * @param accessToken String access token
         * @return The Builder to continue with chaining variables
         */
        @Deprecated
        public Builder setApiToken(String accessToken) {
            return this;
        }

        @Deprecated
        public Builder setAppToken(String appToken) {
            this.appToken = appToken;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        /**
         * Returns void, unlike the other setters, so it cannot sit inside a setter chain and must
         * be called on the Builder separately before build().
         */
        public void setRequestCode(int requestCode) {
            this.requestCode = requestCode;
        }

        public Builder setSiteApiKey(SiteApiKey siteApiKey) {
            this.siteApiKey = siteApiKey;
            return this;
        }

        public GliaConfig build() {
            // Fields are used as they stand, so unset ones arrive as null and are only caught
            // later by Glia.init validation.
            return new GliaConfig(siteApiKey, appToken, siteId, context, region, requestCode);
        }

    }

    public static class Regions {
        /**
         * Plain, non-final strings matching two of the regions Glia.validateConfig accepts.
         */
        public static String US = "us";
        public static String EU = "eu";
    }
}
