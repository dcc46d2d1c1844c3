/*
 * Response holding matched usernames; the constructor starts with an empty list, so a freshly
 * built instance holds an empty list rather than null.
 */
package com.talvario.sdk.types;

import java.util.ArrayList;

@Deprecated
public class SearchUsernameResponse extends AppServerResponse {
    public ArrayList<String> usernames;

    public SearchUsernameResponse() {
        usernames = new ArrayList<>();
    }
}
