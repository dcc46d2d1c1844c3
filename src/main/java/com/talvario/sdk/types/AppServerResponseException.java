/*
 * Describes a failed server call: the HTTP status goes to the NetworkException base, alongside the
 * decoded error code, message, details and extra info. getMessage gives a short bracketed summary,
 * while toString includes every field.
 */
package com.talvario.sdk.types;

/**
 * Exception containing details on why a server call failed.
 */
public class AppServerResponseException extends NetworkException {

    public final AppServerErrorCode errorCode;

    public final String errorMessage;

    public final String errorDetails;

    public final AppServerErrorInfo errorInfo;

    public AppServerResponseException(int httpCode, AppServerErrorCode errorCode, AppServerErrorInfo errorInfo, String errorMessage,
                                      String errorDetails) {
        super(httpCode);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.errorMessage = errorMessage;
        this.errorDetails = errorDetails;
    }

    @Override
    public String getMessage() {
        StringBuilder b = new StringBuilder();
        // errorCode can be null, as fromKey returns for unknown keys, and then prints as null. For
        // example, status 409 with ALREADY_REGISTERED and message "taken" gives [409,
        // ALREADY_REGISTERED, taken]. errorDetails and errorInfo never appear in this summary.
        b.append("[" + httpCode + ", " + errorCode);
        if (errorMessage != null) {
            b.append(", " + errorMessage);
        }
        b.append("]");
        return b.toString();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("AppServerResponseException{");
        sb.append("errorCode=").append(errorCode);
        sb.append(", errorMessage='").append(errorMessage).append('\'');
        sb.append(", errorDetails='").append(errorDetails).append('\'');
        sb.append(", errorInfo='").append(errorInfo).append('\'');
        sb.append(", httpCode=").append(httpCode);
        sb.append('}');
        return sb.toString();
    }
}
