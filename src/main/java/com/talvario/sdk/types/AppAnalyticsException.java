/*
 * Checked exception for rejected analytics events. The inherited message is prefixed with the
 * error type, while mMessage and its getter keep the bare text.
 */
package com.talvario.sdk.types;

public class AppAnalyticsException extends Exception {

    public enum AppAnalyticsErrorType {
        MALFORMATTED_APP_ANALYTICS_STRING_PROPETY,
        APP_ANALYTICS_STRING_PROPERRTY_LENGTH,
        ALL_ANALYTICS_FIELDS_ARE_NULL,
        INTERNAL_SDK_ERROR
    }

    public String mMessage = null;

    public AppAnalyticsException(AppAnalyticsErrorType errorType, String message) {
        super(errorType.toString() + ": " + message);
        mMessage = message;
    }

    public String getAppAnalyticsExceptionMessage () {
        return mMessage;
    }
}
