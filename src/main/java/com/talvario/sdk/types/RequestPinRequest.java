package com.talvario.sdk.types;

/**
 * Asks the server (login_step1) to send a sign-in PIN to an email address or phone.
 */
public class RequestPinRequest {
    public String email;
    public String mobile;

    public RequestPinRequest() {
    }

    public RequestPinRequest(String email) {
        this.email = email;
    }

    public RequestPinRequest withMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    @Override
    public String toString() {
        return "RequestPinRequest{email=" + email + ", mobile=" + mobile + '}';
    }
}
