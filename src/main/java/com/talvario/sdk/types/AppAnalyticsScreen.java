package com.talvario.sdk.types;

/**
 * A screen of the host app that analytics events are filed under.
 */
public interface AppAnalyticsScreen {
    String getCategory();
}
