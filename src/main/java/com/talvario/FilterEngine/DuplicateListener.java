package com.talvario.FilterEngine;

/**
 * Called from the native filter engine when it finds a tuple it already has.
 */
public interface DuplicateListener {
    void onDuplicate(String message);
}
