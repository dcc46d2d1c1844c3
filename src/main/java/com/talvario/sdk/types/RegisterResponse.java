package com.talvario.sdk.types;

/**
 * Server reply to Register: the user's secret id, session id and profile.
 */
public class RegisterResponse<T extends CoreProfile> extends LoginRegisterResponse<T> {
    public RegisterResponse(String userID, String sessionID, boolean isNewUser, T profile) {
        super(userID, sessionID, isNewUser, profile);
    }
}
