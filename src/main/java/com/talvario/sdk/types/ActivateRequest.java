/*
 * Holds the enrollment code and birth date sent to the app server for activation. Both are kept
 * exactly as given with no checks, and toString prints both in single quotes.
 */
package com.talvario.sdk.types;

/**
 * Data sent to the app server in order to activate
 */
public class ActivateRequest {

    public final String enrollmentCode;
    public final String birthDate;

    public ActivateRequest(String enrollmentCode, String birthDate) {
        this.enrollmentCode = enrollmentCode;
        this.birthDate = birthDate;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ActivateRequest{");
        sb.append("enrollmentCode='").append(enrollmentCode).append('\'');
        sb.append(", birthDate='").append(birthDate).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
