package com.talvario.sdk.types;

/**
 * Server reply to login_step2 (authentication with a PIN or token): the user's secret id, session id and profile.
 */
public class AuthPinResponse<T extends CoreProfile> extends LoginRegisterResponse<T> {
    public AuthPinResponse(String userID, String sessionID, boolean isNewUser, T profile) {
        super(userID, sessionID, isNewUser, profile);
    }
}
