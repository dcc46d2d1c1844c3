package com.talvario.sdk.types;

/**
 * The drive id given for an external trip is not acceptable.
 */
public class InvalidDriveIdException extends Exception {
    public InvalidDriveIdException(String message) {
        super(message);
    }
}
