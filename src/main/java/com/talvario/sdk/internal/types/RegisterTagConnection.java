/*
 * Pairs a tag connection request with the response it received, with value equality over both.
 */
package com.talvario.sdk.internal.types;

public class RegisterTagConnection {
    public final TagConnectionRequest request;
    public final TagConnectionResponse response;

    public RegisterTagConnection(TagConnectionRequest request, TagConnectionResponse response) {
        this.request = request;
        this.response = response;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, so an instance of a subclass can equal this one. request and response
        // must be non-null, because both are dereferenced here and in hashCode.
        if (!(o instanceof RegisterTagConnection)) return false;
        RegisterTagConnection that = (RegisterTagConnection) o;
        if (!request.equals(that.request)) return false;
        return response.equals(that.response);

    }

    @Override
    public int hashCode() {
        int result = request.hashCode();
        result = 31 * result + response.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "[request=" + request + ", response=" + response + ']';
    }
}
