/*
 * Request carrying the single username string to search for.
 */
package com.talvario.sdk.types;

@Deprecated
public class SearchUsernameRequest {
    public String username;

    public SearchUsernameRequest(String username) {
        this.username = username;
    }
}
