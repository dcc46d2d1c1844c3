package com.zenrolix.widgets;

import android.content.Context;

import com.zenrolix.androidsdk.SiteApiKey;

/**
 * Settings the widgets layer needs to start the core SDK: site, its API key, region and the
 * application context. Built with {@link Builder}.
 */
public class GliaWidgetsConfig {
    private final String siteId;
    private final SiteApiKey siteApiKey;
    private final String region;
    private final Context context;
    private final int requestCode;

    private GliaWidgetsConfig(Builder builder) {
        this.siteId = builder.siteId;
        this.siteApiKey = builder.siteApiKey;
        this.region = builder.region;
        this.context = builder.context;
        this.requestCode = builder.requestCode;
    }

    public String getSiteId() {
        return siteId;
    }

    public SiteApiKey getSiteApiKey() {
        return siteApiKey;
    }

    public String getRegion() {
        return region;
    }

    public Context getContext() {
        return context;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public static class Builder {
        private String siteId;
        private SiteApiKey siteApiKey;
        private String region;
        private Context context;
        private int requestCode = 45554442;

        public Builder setSiteId(String siteId) {
            this.siteId = siteId;
            return this;
        }

        public Builder setSiteApiKey(SiteApiKey siteApiKey) {
            this.siteApiKey = siteApiKey;
            return this;
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public GliaWidgetsConfig build() {
            return new GliaWidgetsConfig(this);
        }
    }

    /**
     * Region names the core SDK accepts.
     */
    public static class Regions {
        public static final String US = "us";
        public static final String EU = "eu";

        private Regions() {
        }
    }
}
