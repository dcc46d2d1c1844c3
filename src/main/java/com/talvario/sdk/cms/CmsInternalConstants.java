/*
 * Defines the action and extra keys carried by the intents that route geofence, user-activity and
 * location results; each one is INTENT_PREFIX followed by an action. or extra. suffix. The instant
 * and regular transition and geofence intents built in CmsProvider share one extra key and differ
 * only in their action.
 */
package com.talvario.sdk.cms;

/**
 * The intent action and extra names. Prefer to use the getter in {@link CmsProvider} to create the intent.
 */
public class CmsInternalConstants {
    public static final String INTENT_PREFIX = "com.talvario.cms.";
    public static final String ACTION_CMS_USER_ACTIVITY_TRANSITION_RECEIVED = INTENT_PREFIX + "action.ACTION_USER_ACTIVITY_TRANSITION_RECEIVED";
    public static final String EXTRA_CMS_USER_ACTIVITY_TRANSITION = INTENT_PREFIX + "extra.USER_ACTIVITY_TRANSITION";

    public static final String ACTION_CMS_USER_ACTIVITY_RECEIVED = INTENT_PREFIX + "action.ACTION_USER_ACTIVITY_RECEIVED";
    public static final String EXTRA_CMS_USER_ACTIVITY = INTENT_PREFIX + "extra.EXTRA_USER_ACTIVITY";

    public static final String ACTION_CMS_LOCATION_RECEIVED = INTENT_PREFIX + "action.ACTION_LOCATION_RECEIVED";
    public static final String EXTRA_CMS_IS_LOCATION_AVAILABLE = INTENT_PREFIX + "extra.EXTRA_IS_LOCATION_AVAILABLE";

    public static final String ACTION_CMS_INSTANT_USER_ACTIVITY_TRANSITION_RECEIVED = INTENT_PREFIX + "action.ACTION_INSTANT_USER_ACTIVITY_TRANSITION_RECEIVED";

    public static final String ACTION_CMS_GEOFENCE_RECEIVED = INTENT_PREFIX + "action.ACTION_GEOFENCE_RECEIVED";
    public static final String ACTION_CMS_INSTANT_GEOFENCE_RECEIVED = INTENT_PREFIX + "action.ACTION_INSTANT_GEOFENCE_RECEIVED";
    public static final String EXTRA_CMS_GEOFENCE = INTENT_PREFIX + "extra.GEOFENCE";

    public static final String INSTANT_GEOFENCE_NAME = "instant";

    /**
     * A window of 15000 ms, that is 15 seconds.
     */
    public static final long DUPLICATE_THRESHOLD_MILLIS = 15000;
    /**
     * Dividing a nanosecond time by this gives milliseconds, so 3,000,000,000 ns / 1000000 = 3000
     * ms.
     */
    public static final long NANOSECONDS_TO_MILLISECONDS = 1000000;
}
