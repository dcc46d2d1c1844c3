/*
 * Response holding the tag-user flag as an immutable field; toString prints it under
 * SetIsTagUserResponse and appends the AppServerResponse string after its own.
 */
package com.talvario.sdk.types;

public class SetTagUserResponse extends AppServerResponse {

    public final boolean tagUser;

    public SetTagUserResponse(boolean tagUser) {
        this.tagUser = tagUser;
    }

    @Override
    public String toString() {
        return "SetIsTagUserResponse{" +
                "tagUser=" + tagUser +
                "} " + super.toString();
    }
}
