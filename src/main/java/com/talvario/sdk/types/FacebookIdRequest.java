/*
 * Wraps a single Facebook identifier that cannot be reassigned, with a toString that prints it
 * under a token label.
 */
package com.talvario.sdk.types;

public class FacebookIdRequest {

    public final String facebookId;
    
    public FacebookIdRequest(final String facebookId) {
        this.facebookId = facebookId;
    }

    @Override
    public String toString() {
        return "FacebookToken{" +
                "facebook_token='" + facebookId + '\'' +
                '}';
    }
}
