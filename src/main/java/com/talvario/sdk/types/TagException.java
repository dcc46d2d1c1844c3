package com.talvario.sdk.types;

/**
 * A command could not be sent to the tag.
 */
public class TagException extends Exception {
    public TagException(String message) {
        super(message);
    }
}
