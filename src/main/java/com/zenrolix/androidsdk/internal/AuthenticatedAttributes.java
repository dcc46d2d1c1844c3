/*
 * Holds an authenticated visitor's details as ten string fields, each mapped by its Gson
 * SerializedName annotation to a snake_case JSON key. Two instances are equal when all ten fields
 * match. The class also supplies a matching hash and a multi-line text form.
 */
package com.zenrolix.androidsdk.internal;

import java.util.Objects;

public class AuthenticatedAttributes {
    @com.google.gson.annotations.SerializedName("visitor_authentication_id")
    private String visitorAuthenticationId;
    @com.google.gson.annotations.SerializedName("visitor_name")
    private String visitorName;
    @com.google.gson.annotations.SerializedName("visitor_preferred_name")
    private String visitorPreferredName;
    @com.google.gson.annotations.SerializedName("visitor_email")
    private String visitorEmail;
    @com.google.gson.annotations.SerializedName("authentication_provider_id")
    private String authenticationProviderId;
    @com.google.gson.annotations.SerializedName("issuer")
    private String issuer;
    @com.google.gson.annotations.SerializedName("subject")
    private String subject;
    @com.google.gson.annotations.SerializedName("id_token")
    private String idToken;
    @com.google.gson.annotations.SerializedName("access_token")
    private String accessToken;
    @com.google.gson.annotations.SerializedName("authenticated_at")
    private String authenticatedAt;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class, so an instance never equals one of a subclass.
        // Objects.equals then compares each of the ten fields and treats two null fields as equal.
        if (o == null || getClass() != o.getClass()) return false;
        AuthenticatedAttributes that = (AuthenticatedAttributes) o;
        return Objects.equals(visitorAuthenticationId, that.visitorAuthenticationId) &&
                Objects.equals(visitorName, that.visitorName) &&
                Objects.equals(visitorPreferredName, that.visitorPreferredName) &&
                Objects.equals(visitorEmail, that.visitorEmail) &&
                Objects.equals(authenticationProviderId, that.authenticationProviderId) &&
                Objects.equals(issuer, that.issuer) &&
                Objects.equals(subject, that.subject) &&
                Objects.equals(idToken, that.idToken) &&
                Objects.equals(accessToken, that.accessToken) &&
                Objects.equals(authenticatedAt, that.authenticatedAt);
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares, so equal objects get equal hashes.
        // Objects.hash gives a null field the value 0.
        return Objects.hash(visitorAuthenticationId, visitorName, visitorPreferredName, visitorEmail,
                     authenticationProviderId, issuer, subject, idToken,
                     accessToken, authenticatedAt);
    }

    @Override
    public String toString() {
        // Puts each field on its own line, and every line after the first starts with ", ". A null
        // field prints inside the quotes, for example visitorName='null'.
        return "AuthenticatedAttributes{" + "\n" +
                "visitorAuthenticationId='" + visitorAuthenticationId + '\'' +
                '\n' +
                ", " + "visitorName='" + visitorName + '\'' + '\n' +
                ", " + "visitorPreferredName='" + visitorPreferredName + '\'' + '\n' +
                ", " + "visitorEmail='" + visitorEmail + '\'' + '\n' +
                ", " + "authenticationProviderId='" + authenticationProviderId + '\'' + '\n' +
                ", " + "issuer='" + issuer + '\'' + '\n' +
                ", " + "subject='" + subject + '\'' + '\n' +
                ", " + "idToken='" + idToken + '\'' + '\n' +
                ", " + "accessToken='" + accessToken + '\'' + '\n' +
                ", " + "authenticatedAt='" + authenticatedAt + '\'' + '\n' +
                '}';
    }
}
