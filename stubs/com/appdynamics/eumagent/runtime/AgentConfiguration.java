// Stand-in for AppDynamics' Android agent (com.appdynamics:appdynamics-runtime), which no registry serves: the configuration the app builds, held as given.
package com.appdynamics.eumagent.runtime;

import android.content.Context;

public final class AgentConfiguration {
    public final Context context;
    public final String appKey;
    public final CrashReportCallback crashCallback;

    private AgentConfiguration(Builder builder) {
        this.context = builder.context;
        this.appKey = builder.appKey;
        this.crashCallback = builder.crashCallback;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Context context;
        private String appKey;
        private CrashReportCallback crashCallback;

        public Builder withContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder withAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder withCrashCallback(CrashReportCallback crashCallback) {
            this.crashCallback = crashCallback;
            return this;
        }

        public AgentConfiguration build() {
            if (appKey == null) {
                throw new IllegalArgumentException("appKey is required");
            }
            return new AgentConfiguration(this);
        }
    }
}
