/*
 * Builds an analytics event from the mobile UI and validates category, action and label before
 * storing them. Each of these three may be null, but at least one must be present; value, session
 * id and timestamp are stored unchecked. Every rule failure is raised as an AppAnalyticsException
 * with its own error type.
 */
package com.talvario.sdk.types;

import java.util.regex.Pattern;

/* Custom event to track from the mobile ui */
public class AppAnalyticsEvent {

    public final String category; // built from the AppAnalyticsScreen
    public final String action;
    public final String label;
    public final Integer uiSessionId;
    public final Integer value;
    public final long ts;

    /**
     * Pattern.matches requires the whole string to match, so an empty string fails, and so does
     * any space or hyphen; for example "screen_1" passes while "screen-1" fails.
     */
    private static final String ALPHANUMERIC_PLUS_UNDERSCORES = "^[a-zA-Z0-9_]+$";
    private static final int MAX_LENGTH = 64;
    private static final String CATEGORY = "category";
    private static final String ACTION = "action";
    private static final String LABEL = "label";

    public AppAnalyticsEvent(AppAnalyticsScreen category, String action, String label, Integer value, Integer uiSessionId, long ts) throws AppAnalyticsException {
        if (category == null) {
            this.category = null;
        } else {
            // The category text comes from the screen object, so a null screen skips validation
            // entirely.
            this.category = validateStringField(category.getCategory(), CATEGORY);
        }
        this.action = validateStringField(action, ACTION);
        this.label = validateStringField(label, LABEL);
        this.value = value;
        this.uiSessionId = uiSessionId;
        this.ts = ts;
        // This check runs after each field is validated, so a malformed field throws its own error
        // before the all-null check is reached.
        if ((this.category == null) && (this.action == null) && (this.label == null)) {
            throw new AppAnalyticsException(AppAnalyticsException.AppAnalyticsErrorType.ALL_ANALYTICS_FIELDS_ARE_NULL, "At least one of category, action, or label must be non null");
        }
    }

    private String validateStringField(String x, String fieldName) throws AppAnalyticsException {
        if (x == null) {
            return null;
        } else if (!Pattern.matches(ALPHANUMERIC_PLUS_UNDERSCORES, x)) {
            throw new AppAnalyticsException(AppAnalyticsException.AppAnalyticsErrorType.MALFORMATTED_APP_ANALYTICS_STRING_PROPETY,
                    String.format("%s %s is invalid; only alphanumeric characters and underscores are accepted", fieldName, x));
        } else if (x.length() > MAX_LENGTH) {
            // A string of exactly 64 characters passes, and 65 characters fails.
            throw new AppAnalyticsException(AppAnalyticsException.AppAnalyticsErrorType.APP_ANALYTICS_STRING_PROPERRTY_LENGTH,
                    String.format("%s is invalid; length must be under 64 characters", fieldName));
        }

        return x;
    }
}
