/*
 * Holds the session id returned by a session refresh as an immutable field; toString prints the id
 * only after passing it through StringUtils.getShortenedString.
 */
package com.talvario.sdk.types;

import com.talvario.sdk.util.StringUtils;

public class RefreshSessionResponse extends AppServerResponse {
    public final String sessionId;

    public RefreshSessionResponse(String sessionId) {
        super();
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        return "RefreshSessionResponse{" +
                "sessionId='" + StringUtils.getShortenedString(sessionId) + '\'' +
                '}';
    }
}
