/*
 * Declares the location service features in one static array built at class load, each at version
 * 1. supportContextFeature is also kept in its own field and is the third element of the array.
 */
package location.internal;

import com.google.android.gms.common.Feature;

public final class LocationFeatures {
    public static final Feature[] features;
    public static final Feature supportContextFeature;

    static {
        Feature ulrPrivate = new Feature("name_ulr_private", 1L);
        Feature sleepSegmentRequest = new Feature("name_sleep_segment_request", 1L);
        supportContextFeature = new Feature("support_context_feature_id", 1L);
        features = new Feature[]{ulrPrivate, sleepSegmentRequest, supportContextFeature, new Feature("get_current_location", 1L), new Feature("get_last_activity_feature_id", 1L)};
    }
}
