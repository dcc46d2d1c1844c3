/*
 * Holds shared-preference keys and their defaults for the display locale, gyroscope presence,
 * push-notification toggles and the locally stored push token.
 */
package com.talvario.sdk;

public class DeviceSettingsConstants {
    public static final String DISPLAY_LOCALE = "DISPLAY_LOCALE";
    public static final String PREF_HAS_GYROSCOPE = "pref_has_gyroscope";
    /**
     * The only boxed default; it is unboxed when passed as a boolean default.
     */
    public static final Boolean PREF_HAS_GYROSCOPE_DEFAULT = Boolean.TRUE;
    public static final String PREF_PUSH_FRIEND_REQUESTS_KEY = "pref_push_friend_requests";
    public static final boolean PREF_PUSH_FRIEND_REQUESTS_DEFAULT = true;
    public static final String PREF_PUSH_NEW_BADGE_KEY = "pref_push_new_badge";
    public static final boolean PREF_PUSH_NEW_BADGE_DEFAULT = true;
    public static final String PREF_PUSH_NEW_RESULTS_KEY = "pref_push_new_results";
    public static final boolean PREF_PUSH_NEW_RESULTS_DEFAULT = true;
    public static final String PUSH_TOKEN = "push_token_local";
}
