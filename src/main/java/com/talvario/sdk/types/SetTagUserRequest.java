/*
 * Immutable request carrying one boolean tag-user flag; toString labels it SetIsTagUserRequest.
 */
package com.talvario.sdk.types;

public class SetTagUserRequest {

    public final boolean tagUser;

    public SetTagUserRequest(boolean tagUser) {
        this.tagUser = tagUser;
    }

    @Override
    public String toString() {
        return "SetIsTagUserRequest{" +
                "tagUser=" + tagUser +
                '}';
    }
}
