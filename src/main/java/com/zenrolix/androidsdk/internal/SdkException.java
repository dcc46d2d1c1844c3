/*
 * Unchecked SDK error carrying an ErrorCode and a detail string. The detail is not handed to
 * RuntimeException, so getMessage() returns null.
 */
package com.zenrolix.androidsdk.internal;

public class SdkException extends RuntimeException {
    public enum ErrorCode {
        INVALID_URL,
        CONNECTION_ERROR,
        PARSING_ERROR
    }

    public final ErrorCode code;
    public final String detail;

    public SdkException(ErrorCode code, String detail) {
        this.code = code;
        this.detail = detail;
    }
}
