package com.talvario.sdk.security;

import io.reactivex.Observer;

/**
 * Gives the signed-in user's credentials to the code that signs server requests.
 */
public interface SecretsProvider {
    /**
     * The server session id, or null when no user is signed in.
     */
    String getSessionId();

    /**
     * The user's secret id, or null when no user is signed in.
     */
    String getUserSecret();

    /**
     * The short user id, 0 when no user is signed in.
     */
    long getUserID();

    /**
     * Receives the short user id now and on every change.
     */
    void subscribe(Observer<Long> callback);
}
