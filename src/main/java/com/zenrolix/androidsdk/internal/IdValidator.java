package com.zenrolix.androidsdk.internal;

/**
 * Checks the identifiers (queue, operator, ticket, request) that the public API passes into REST
 * paths before any request is made.
 */
public final class IdValidator {
    private IdValidator() {
    }

    /**
     * An id is valid when it has at least one non-blank character.
     */
    public static boolean isValid(String id) {
        return id != null && !id.trim().isEmpty();
    }
}
