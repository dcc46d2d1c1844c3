package com.talvario.sdk.types;

/**
 * Server reply to Preregister: the user's secret id, session id and profile.
 */
public class PreregisterResponse<T extends CoreProfile> extends LoginRegisterResponse<T> {
    public PreregisterResponse(String userID, String sessionID, boolean isNewUser, T profile) {
        super(userID, sessionID, isNewUser, profile);
    }
}
