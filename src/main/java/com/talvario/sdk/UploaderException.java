package com.talvario.sdk;

/**
 * A trip-data file upload failed in a way that should stop the current upload run.
 */
public class UploaderException extends Exception {
    public UploaderException(String message) {
        super(message);
    }
}
