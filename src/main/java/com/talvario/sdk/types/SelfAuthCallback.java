package com.talvario.sdk.types;

/**
 * Told how a self-registration ended; failures carry the HTTP code.
 */
public interface SelfAuthCallback {
    void onSuccess();

    void onFailure(int code);
}
