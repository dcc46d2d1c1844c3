/*
 * Immutable request body holding one authCode value; toString prints that value in full.
 */
package com.talvario.sdk.types;

public class RefreshSessionRequest {

    public final String authCode;

    public RefreshSessionRequest(String authCode) {
        this.authCode = authCode;
    }

    @Override
    public String toString() {
        return "RefreshSessionRequest{"
                + "authCode=" + authCode
                + '}';
    }
}
