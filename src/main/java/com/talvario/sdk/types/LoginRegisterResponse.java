/*
 * Holds the result of a login or registration: a user id, a session id, a new-user flag and a
 * profile whose CoreProfile subtype is fixed by concrete subclasses. All four fields are
 * immutable.
 */
package com.talvario.sdk.types;

import com.talvario.sdk.util.StringUtils;

import com.google.gson.annotations.SerializedName;
public abstract class LoginRegisterResponse<T extends CoreProfile> extends AppServerResponse {
    public LoginRegisterResponse(String userID, String sessionID, boolean isNewUser, T profile) {
		this.userID = userID;
        this.sessionId = sessionID;
		this.isNewUser = isNewUser;
		this.profile = profile;
	}

    public final T profile;
    public final boolean isNewUser;

    /**
     * Gson reads this field from the JSON key user_id rather than from the field name.
     */
    @SerializedName("user_id")
    public final String userID; // a unique userID for this user

    public final String sessionId;

    @Override
    public String toString() {
        // Both ids are passed through StringUtils.getShortenedString, so printed output does not
        // show them in full.
        return "LoginRegisterResponse [ userID=" + StringUtils.getShortenedString(userID)
                + " sessionId=" + StringUtils.getShortenedString(sessionId) + ", isNewUser="
                + isNewUser + ", profile=" + profile + "]";
    }
}
